/*
 * The three states the message input area can switch between.
 */
package app.desty.chat.message.page.detail

enum class MessageInputStatus {
    Default, StickerTypeIn, Attachments
}
