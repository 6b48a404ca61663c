/*
 * Lists onboarding guide steps, each paired with an integer apiType code.
 */
package app.desty.chat.common.enum_bean

enum class TourGuide constructor(
    val apiType: Int
) {


    Init(0),

    UserInfo(1),

    BindStore(2),

    ChatWithBuyer(3),

}
