package app.session

import android.widget.TextView
import app.resources2.LayoutIds
import app.desty.chat.R.id as ViewIds
import w6.d_2
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

class FaqQuestionAdapter : d_2() {
    init {
        val layout = LayoutIds.item_item_shopee_faq_question
        if (Modifier.isInterface(String::class.java.modifiers)) {
            E()[typeOf<String>()] = { layout }
        } else {
            N()[typeOf<String>()] = { layout }
        }
        T {
            // An item that is not a CharSequence sets the text to null, which leaves the row
            // empty.
            findView<TextView>(ViewIds.tv_question).text = n() as? CharSequence
        }
    }
}
