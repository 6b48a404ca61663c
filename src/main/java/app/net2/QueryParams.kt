/*
 * Sets request URL query parameters from strings, numbers and booleans, using their toString form,
 * so true becomes "true". A null value returns early, so no parameter is set for it.
 */
package app.net2

open class QueryParams : ApiRequest() {
    /**
     * 设置字符串参数
     */
    open fun setString(name:String,value:String?){
        value?:return
        urlBuilder().setQueryParameter(name,value)
    }

    /**
     * 设置数值参数
     */
    open fun setNumber(name:String,value:Number?){
        value?:return
        urlBuilder().setQueryParameter(name,value.toString())
    }

    /**
     * 设置布尔参数
     */
    open fun setBool(name:String,value:Boolean?){
        value?:return
        urlBuilder().setQueryParameter(name,value.toString())
    }

}
