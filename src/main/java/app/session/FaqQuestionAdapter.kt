/*
 * Shows plain strings as FAQ questions: each String item gets the question layout, and binding
 * writes it into tv_question.
 */
package app.session

import android.widget.TextView
import app.resources2.LayoutIds
import app.desty.chat.R.id as ViewIds
import com.drake.brv.BindingAdapter
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

class FaqQuestionAdapter : BindingAdapter() {
    init {
        val layout = LayoutIds.item_item_shopee_faq_question
        // String is a class, not an interface, so the typePool branch is the one taken.
        if (Modifier.isInterface(String::class.java.modifiers)) {
            interfacePool[typeOf<String>()] = { layout }
        } else {
            typePool[typeOf<String>()] = { layout }
        }
        onBind {
            findView<TextView>(ViewIds.tv_question).text = _data as? CharSequence
        }
    }
}
