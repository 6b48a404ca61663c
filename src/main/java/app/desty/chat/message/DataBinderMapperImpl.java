/*
 * Maps this module's data-binding layouts to the binding classes that wrap an inflated view. A
 * layout resource id is first turned into a dense local number through a sparse lookup table. The
 * public getDataBinder checks that the view carries a tag and sends the local number to one of two
 * factory methods. Each factory confirms that the tag names the expected layout before it
 * constructs the binding. getLayoutId runs the other way, from a tag string to a resource id, and
 * collectDependencies hands back the mappers of other modules so that layouts defined outside this
 * module can still be resolved.
 */
package app.desty.chat.message;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.resources2.LayoutIds;

import databinding.ActivitySessionDetailBinding;
import databinding.ActivityShopeeFaqMessageDetailBinding;
import databinding.BlibliChatPageBinding;
import databinding.BuyerSearchItemBindingImpl;
import databinding.RecyclerBinding;
import databinding.DialogUserInfoBinding;
import databinding.FragmentBuyerSearchBinding;
import databinding.PlatformIndicatorBinding2;
import databinding.FragmentMessageListBinding;
import databinding.ItemHomePlatformBinding;
import databinding.ItemIframeIntegrateBinding;
import databinding.ItemMessageAttachOrderBinding;
import databinding.ItemMessageAttachProductBinding;
import databinding.ItemMessageImageBinding;
import databinding.ItemMessageImageTextBinding;
import databinding.ItemMessageLazadaVoucherBinding;
import databinding.ItemMessageOrderBinding;
import databinding.ItemMessageOrderFollowUpBinding;
import databinding.ItemMessageProductBinding;
import databinding.ItemMessageRootEndBinding;
import databinding.ItemMessageRootTopBinding;
import databinding.ItemMessageShopeeFaqBinding;
import databinding.ItemMessageShopeeFaqQuestionBinding;
import databinding.ItemMessageShopeeFaqTextBinding;
import databinding.ItemMessageTextBinding;
import databinding.ItemMessageUnknownBinding;
import databinding.ItemMessageUnsupportedBinding;
import databinding.ItemQuickReplyChildBinding;
import databinding.ItemQuickReplyTypingBinding;
import databinding.ItemSessionFilterBodyBinding;
import databinding.ItemSessionFilterHeaderBinding;
import databinding.ItemStickerGroupBinding;
import databinding.MessageAvatarBindingImpl;
import databinding.MessageInfoBindingImpl;
import databinding.MessageRootBottomBindingImpl;
import databinding.MessageSearchItemBindingImpl;
import databinding.NewMessageTimelineItemBinding;
import databinding.PlatformIndicatorBindingImpl;
import databinding.QuickReplyBinding2;
import databinding.QuickReplyGroupItemBindingImpl;
import databinding.RootMessageItemBinding;
import databinding.RootViewBaseMessageBinding;
import databinding.RootViewShopeeFaqMessageBinding;
import databinding.SearchResultBinding;
import databinding.SessionDetailFooterBinding;
import databinding.SessionFilterBindingImpl;
import databinding.SessionLastMessageBinding;
import databinding.SessionSearchBinding2;
import databinding.StateListBinding;
import databinding.StickerBindingImpl;
import databinding.StickerMessageBindingImpl;
import databinding.TimelineItemBinding;
import databinding.VideoMessageBindingImpl;
import databinding.ViewSubscriptionLevelBinding;
import databinding.ViewVideoCoverBinding;

/**
 * Holds no instance state: both lookup tables are static and are filled once when the class or its
 * nested holder is initialised, so one instance can be shared and called from any code path that
 * inflates views. Adding a layout means adding a local constant, an INTERNAL_LAYOUT_ID_LOOKUP
 * entry, a case in the factory chosen by its number, and a LayoutTagLookup entry, all with the
 * same tag text.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers run without gaps from 1 to 55, in the alphabetical order of the layout
   * names. They start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to
   * mean "not a layout of this module". The number also decides which factory method builds the
   * binding.
   */
  private static final int LAYOUT_ACTIVITYBLIBLICHATPAGE = 1;
  private static final int LAYOUT_ACTIVITYQUICKREPLY = 2;
  private static final int LAYOUT_ACTIVITYSESSIONDETAIL = 3;
  private static final int LAYOUT_ACTIVITYSESSIONSEARCH = 4;
  private static final int LAYOUT_ACTIVITYSHOPEEFAQMESSAGEDETAIL = 5;
  private static final int LAYOUT_DIALOGQUICKREPLY = 6;
  private static final int LAYOUT_DIALOGSESSIONFILTER = 7;
  private static final int LAYOUT_DIALOGUSERINFO = 8;
  private static final int LAYOUT_FRAGMENTBUYERSEARCH = 9;
  private static final int LAYOUT_FRAGMENTIFRAMEINTEGRATE = 10;
  private static final int LAYOUT_FRAGMENTMESSAGEHOME = 11;
  private static final int LAYOUT_FRAGMENTMESSAGELIST = 12;
  private static final int LAYOUT_FRAGMENTMESSAGESEARCH = 13;
  private static final int LAYOUT_ITEMBUYERSEARCH = 14;
  private static final int LAYOUT_ITEMHOMEPLATFORM = 15;
  private static final int LAYOUT_ITEMIFRAMEINTEGRATE = 16;
  private static final int LAYOUT_ITEMMESSAGEATTACHORDER = 17;
  private static final int LAYOUT_ITEMMESSAGEATTACHPRODUCT = 18;
  private static final int LAYOUT_ITEMMESSAGEIMAGE = 19;
  private static final int LAYOUT_ITEMMESSAGEIMAGETEXT = 20;
  private static final int LAYOUT_ITEMMESSAGELAZADAVOUCHER = 21;
  private static final int LAYOUT_ITEMMESSAGENEWMESSAGETIMELINE = 22;
  private static final int LAYOUT_ITEMMESSAGEORDER = 23;
  private static final int LAYOUT_ITEMMESSAGEORDERFOLLOWUP = 24;
  private static final int LAYOUT_ITEMMESSAGEPRODUCT = 25;
  private static final int LAYOUT_ITEMMESSAGEROOTBOTTOM = 26;
  private static final int LAYOUT_ITEMMESSAGEROOTEND = 27;
  private static final int LAYOUT_ITEMMESSAGEROOTSTART = 28;
  private static final int LAYOUT_ITEMMESSAGEROOTTOP = 29;
  private static final int LAYOUT_ITEMMESSAGESEARCH = 30;
  private static final int LAYOUT_ITEMMESSAGESHOPEEFAQ = 31;
  private static final int LAYOUT_ITEMMESSAGESHOPEEFAQQUESTION = 32;
  private static final int LAYOUT_ITEMMESSAGESHOPEEFAQTEXT = 33;
  private static final int LAYOUT_ITEMMESSAGESTICKER = 34;
  private static final int LAYOUT_ITEMMESSAGETEXT = 35;
  private static final int LAYOUT_ITEMMESSAGETIMELINE = 36;
  private static final int LAYOUT_ITEMMESSAGEUNKNOWN = 37;
  private static final int LAYOUT_ITEMMESSAGEUNSUPPORTED = 38;
  private static final int LAYOUT_ITEMMESSAGEVIDEO = 39;
  private static final int LAYOUT_ITEMQUICKREPLYCHILD = 40;
  private static final int LAYOUT_ITEMQUICKREPLYGROUP = 41;
  private static final int LAYOUT_ITEMQUICKREPLYTYPING = 42;
  private static final int LAYOUT_ITEMROOTMESSAGE = 43;
  private static final int LAYOUT_ITEMSESSION = 44;
  private static final int LAYOUT_ITEMSESSIONFILTERBODY = 45;
  private static final int LAYOUT_ITEMSESSIONFILTERHEADER = 46;
  private static final int LAYOUT_ITEMSTICKER = 47;
  private static final int LAYOUT_ITEMSTICKERGROUP = 48;
  private static final int LAYOUT_LAYOUTSESSIONOPERATION = 49;
  /**
   * Local number 50 is the last one that createFirstBatchBinding handles, because (50 - 1) / 50 is
   * 0. Any renumbering that pushes an entry across this boundary means its case has to move to the
   * other factory method.
   */
  private static final int LAYOUT_ROOTVIEWBASEATTACHMESSAGE = 50;
  /**
   * Local number 51 is the first one routed to createSecondBatchBinding, because (51 - 1) / 50 is
   * 1. The same holds for numbers 52 through 55.
   */
  private static final int LAYOUT_ROOTVIEWBASEMESSAGE = 51;
  private static final int LAYOUT_ROOTVIEWSHOPEEFAQMESSAGE = 52;
  private static final int LAYOUT_VIEWPLATFORMINDICATOR = 53;
  private static final int LAYOUT_VIEWSUBSCRIPTIONLEVEL = 54;
  private static final int LAYOUT_VIEWVIDEOCOVER = 55;

  /**
   * Translates layout resource ids, which are large and sparse, into the local numbers 1..55. The
   * capacity of 55 matches the number of entries put below, so a lookup is a binary search over a
   * sorted key array.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(55);

  static {
    // Each put pairs one resource id with its local number. If two LayoutIds fields ever held the
    // same value, the later put would overwrite the earlier one and one layout would silently bind
    // with the wrong class, so every resource id here has to be distinct.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_blibli_chat_page, LAYOUT_ACTIVITYBLIBLICHATPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_quick_reply, LAYOUT_ACTIVITYQUICKREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_session_detail, LAYOUT_ACTIVITYSESSIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_session_search, LAYOUT_ACTIVITYSESSIONSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_shopee_faq_message_detail, LAYOUT_ACTIVITYSHOPEEFAQMESSAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dialog_quick_reply, LAYOUT_DIALOGQUICKREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dialog_session_filter, LAYOUT_DIALOGSESSIONFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dialog_user_info, LAYOUT_DIALOGUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_buyer_search, LAYOUT_FRAGMENTBUYERSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_iframe_integrate, LAYOUT_FRAGMENTIFRAMEINTEGRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_message_home, LAYOUT_FRAGMENTMESSAGEHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_message_list, LAYOUT_FRAGMENTMESSAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_message_search, LAYOUT_FRAGMENTMESSAGESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_buyer_search, LAYOUT_ITEMBUYERSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_home_platform, LAYOUT_ITEMHOMEPLATFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_iframe_integrate, LAYOUT_ITEMIFRAMEINTEGRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_message_attach_order, LAYOUT_ITEMMESSAGEATTACHORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_message_attach_product, LAYOUT_ITEMMESSAGEATTACHPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_message_image, LAYOUT_ITEMMESSAGEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_message_image_text, LAYOUT_ITEMMESSAGEIMAGETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_message_lazada_voucher, LAYOUT_ITEMMESSAGELAZADAVOUCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_message_new_message_timeline, LAYOUT_ITEMMESSAGENEWMESSAGETIMELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_message_order, LAYOUT_ITEMMESSAGEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_message_order_follow_up, LAYOUT_ITEMMESSAGEORDERFOLLOWUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_message_product, LAYOUT_ITEMMESSAGEPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_message_root_bottom, LAYOUT_ITEMMESSAGEROOTBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_message_root_end, LAYOUT_ITEMMESSAGEROOTEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_message_root_start, LAYOUT_ITEMMESSAGEROOTSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_message_root_top, LAYOUT_ITEMMESSAGEROOTTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_message_search, LAYOUT_ITEMMESSAGESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_message_shopee_faq, LAYOUT_ITEMMESSAGESHOPEEFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_message_shopee_faq_question, LAYOUT_ITEMMESSAGESHOPEEFAQQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_message_shopee_faq_text, LAYOUT_ITEMMESSAGESHOPEEFAQTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_message_sticker, LAYOUT_ITEMMESSAGESTICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_message_text, LAYOUT_ITEMMESSAGETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_message_timeline, LAYOUT_ITEMMESSAGETIMELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_message_unknown, LAYOUT_ITEMMESSAGEUNKNOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_message_unsupported, LAYOUT_ITEMMESSAGEUNSUPPORTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_message_video, LAYOUT_ITEMMESSAGEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_quick_reply_child, LAYOUT_ITEMQUICKREPLYCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_quick_reply_group, LAYOUT_ITEMQUICKREPLYGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_quick_reply_typing, LAYOUT_ITEMQUICKREPLYTYPING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_root_message, LAYOUT_ITEMROOTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_session, LAYOUT_ITEMSESSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_session_filter_body, LAYOUT_ITEMSESSIONFILTERBODY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_session_filter_header, LAYOUT_ITEMSESSIONFILTERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_sticker, LAYOUT_ITEMSTICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_sticker_group, LAYOUT_ITEMSTICKERGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_session_operation, LAYOUT_LAYOUTSESSIONOPERATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.root_view_base_attach_message, LAYOUT_ROOTVIEWBASEATTACHMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.root_view_base_message, LAYOUT_ROOTVIEWBASEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.root_view_shopee_faq_message, LAYOUT_ROOTVIEWSHOPEEFAQMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.view_platform_indicator, LAYOUT_VIEWPLATFORMINDICATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.view_subscription_level, LAYOUT_VIEWSUBSCRIPTIONLEVEL);
    // This is the last of the 55 entries. An id that was never put here reads back as 0 in
    // getDataBinder, so that layout is treated as unknown and null is returned rather than an
    // exception being thrown.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.view_video_cover, LAYOUT_VIEWVIDEOCOVER);
  }

  /**
   * Builds the binding for local numbers 1 through 50. It is called only from getDataBinder, after
   * the tag has been checked for null. Each case compares the view's tag with the expected tag of
   * its layout; on a match it constructs the paired binding class around the view, and on a
   * mismatch it throws. A number outside this range falls through the switch and yields null.
   */
  private ViewDataBinding createFirstBatchBinding(DataBindingComponent dataBindingComponent,
      View view, int localizedLayoutId, Object tag) {
    // The switch has no default branch. Only the cases listed below produce a binding or an
    // exception, and any other number reaches the null return at the end.
    switch (localizedLayoutId) {
      // Every case follows the same pattern. equals is called on the string literal and not on the
      // tag, so the comparison itself would still work if tag were null. The expected tag must
      // match the string that getLayoutId maps back to the same layout.
      case  LAYOUT_ACTIVITYBLIBLICHATPAGE: {
        if ("layout/activity_blibli_chat_page_0".equals(tag)) {
          return new BlibliChatPageBinding(dataBindingComponent, view);
        }
        // A tag that exists but names a different layout means the view was inflated from another
        // layout file than the resource id claims. The message includes the received tag so the
        // mismatch can be seen in the log.
        throw new IllegalArgumentException("The tag for activity_blibli_chat_page is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQUICKREPLY: {
        if ("layout/activity_quick_reply_0".equals(tag)) {
          return new QuickReplyBinding2(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_quick_reply is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSESSIONDETAIL: {
        if ("layout/activity_session_detail_0".equals(tag)) {
          return new ActivitySessionDetailBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_session_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSESSIONSEARCH: {
        if ("layout/activity_session_search_0".equals(tag)) {
          return new SessionSearchBinding2(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_session_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHOPEEFAQMESSAGEDETAIL: {
        if ("layout/activity_shopee_faq_message_detail_0".equals(tag)) {
          return new ActivityShopeeFaqMessageDetailBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_shopee_faq_message_detail is invalid. Received: " + tag);
      }
      // The pairing between layout and binding class is set only by these cases and does not
      // follow from the class names. For example, dialog_quick_reply is bound with
      // RecyclerBinding, so renaming or moving a binding class means changing the matching case.
      case  LAYOUT_DIALOGQUICKREPLY: {
        if ("layout/dialog_quick_reply_0".equals(tag)) {
          return new RecyclerBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_quick_reply is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSESSIONFILTER: {
        if ("layout/dialog_session_filter_0".equals(tag)) {
          return new SessionFilterBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_session_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUSERINFO: {
        if ("layout/dialog_user_info_0".equals(tag)) {
          return new DialogUserInfoBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_user_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBUYERSEARCH: {
        if ("layout/fragment_buyer_search_0".equals(tag)) {
          return new FragmentBuyerSearchBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_buyer_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIFRAMEINTEGRATE: {
        if ("layout/fragment_iframe_integrate_0".equals(tag)) {
          return new StateListBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_iframe_integrate is invalid. Received: " + tag);
      }
      // fragment_message_home builds PlatformIndicatorBinding2, whereas view_platform_indicator in
      // the second factory builds PlatformIndicatorBindingImpl. These are two distinct classes for
      // two distinct layouts and must not be swapped.
      case  LAYOUT_FRAGMENTMESSAGEHOME: {
        if ("layout/fragment_message_home_0".equals(tag)) {
          return new PlatformIndicatorBinding2(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMESSAGELIST: {
        if ("layout/fragment_message_list_0".equals(tag)) {
          return new FragmentMessageListBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMESSAGESEARCH: {
        if ("layout/fragment_message_search_0".equals(tag)) {
          return new SearchResultBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBUYERSEARCH: {
        if ("layout/item_buyer_search_0".equals(tag)) {
          return new BuyerSearchItemBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_buyer_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEPLATFORM: {
        if ("layout/item_home_platform_0".equals(tag)) {
          return new ItemHomePlatformBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_platform is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMIFRAMEINTEGRATE: {
        if ("layout/item_iframe_integrate_0".equals(tag)) {
          return new ItemIframeIntegrateBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_iframe_integrate is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGEATTACHORDER: {
        if ("layout/item_message_attach_order_0".equals(tag)) {
          return new ItemMessageAttachOrderBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_message_attach_order is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGEATTACHPRODUCT: {
        if ("layout/item_message_attach_product_0".equals(tag)) {
          return new ItemMessageAttachProductBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_message_attach_product is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGEIMAGE: {
        if ("layout/item_message_image_0".equals(tag)) {
          return new ItemMessageImageBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_message_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGEIMAGETEXT: {
        if ("layout/item_message_image_text_0".equals(tag)) {
          return new ItemMessageImageTextBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_message_image_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGELAZADAVOUCHER: {
        if ("layout/item_message_lazada_voucher_0".equals(tag)) {
          return new ItemMessageLazadaVoucherBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_message_lazada_voucher is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGENEWMESSAGETIMELINE: {
        if ("layout/item_message_new_message_timeline_0".equals(tag)) {
          return new NewMessageTimelineItemBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_message_new_message_timeline is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGEORDER: {
        if ("layout/item_message_order_0".equals(tag)) {
          return new ItemMessageOrderBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_message_order is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGEORDERFOLLOWUP: {
        if ("layout/item_message_order_follow_up_0".equals(tag)) {
          return new ItemMessageOrderFollowUpBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_message_order_follow_up is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGEPRODUCT: {
        if ("layout/item_message_product_0".equals(tag)) {
          return new ItemMessageProductBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_message_product is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGEROOTBOTTOM: {
        if ("layout/item_message_root_bottom_0".equals(tag)) {
          return new MessageRootBottomBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_message_root_bottom is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGEROOTEND: {
        if ("layout/item_message_root_end_0".equals(tag)) {
          return new ItemMessageRootEndBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_message_root_end is invalid. Received: " + tag);
      }
      // item_message_root_start is bound with MessageAvatarBindingImpl. The layout name and the
      // class name share no words, so when this binding is searched for, the search has to go
      // through this case.
      case  LAYOUT_ITEMMESSAGEROOTSTART: {
        if ("layout/item_message_root_start_0".equals(tag)) {
          return new MessageAvatarBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_message_root_start is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGEROOTTOP: {
        if ("layout/item_message_root_top_0".equals(tag)) {
          return new ItemMessageRootTopBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_message_root_top is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGESEARCH: {
        if ("layout/item_message_search_0".equals(tag)) {
          return new MessageSearchItemBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_message_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGESHOPEEFAQ: {
        if ("layout/item_message_shopee_faq_0".equals(tag)) {
          return new ItemMessageShopeeFaqBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_message_shopee_faq is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGESHOPEEFAQQUESTION: {
        if ("layout/item_message_shopee_faq_question_0".equals(tag)) {
          return new ItemMessageShopeeFaqQuestionBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_message_shopee_faq_question is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGESHOPEEFAQTEXT: {
        if ("layout/item_message_shopee_faq_text_0".equals(tag)) {
          return new ItemMessageShopeeFaqTextBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_message_shopee_faq_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGESTICKER: {
        if ("layout/item_message_sticker_0".equals(tag)) {
          return new StickerMessageBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_message_sticker is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGETEXT: {
        if ("layout/item_message_text_0".equals(tag)) {
          return new ItemMessageTextBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_message_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGETIMELINE: {
        if ("layout/item_message_timeline_0".equals(tag)) {
          return new TimelineItemBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_message_timeline is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGEUNKNOWN: {
        if ("layout/item_message_unknown_0".equals(tag)) {
          return new ItemMessageUnknownBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_message_unknown is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGEUNSUPPORTED: {
        if ("layout/item_message_unsupported_0".equals(tag)) {
          return new ItemMessageUnsupportedBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_message_unsupported is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGEVIDEO: {
        if ("layout/item_message_video_0".equals(tag)) {
          return new VideoMessageBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_message_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMQUICKREPLYCHILD: {
        if ("layout/item_quick_reply_child_0".equals(tag)) {
          return new ItemQuickReplyChildBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_quick_reply_child is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMQUICKREPLYGROUP: {
        if ("layout/item_quick_reply_group_0".equals(tag)) {
          return new QuickReplyGroupItemBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_quick_reply_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMQUICKREPLYTYPING: {
        if ("layout/item_quick_reply_typing_0".equals(tag)) {
          return new ItemQuickReplyTypingBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_quick_reply_typing is invalid. Received: " + tag);
      }
      // item_root_message is bound with MessageInfoBindingImpl, while
      // root_view_base_attach_message further down uses RootMessageItemBinding. The similar names
      // belong to different layouts, and each case below keeps its own pair.
      case  LAYOUT_ITEMROOTMESSAGE: {
        if ("layout/item_root_message_0".equals(tag)) {
          return new MessageInfoBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_root_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSESSION: {
        if ("layout/item_session_0".equals(tag)) {
          return new SessionLastMessageBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_session is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSESSIONFILTERBODY: {
        if ("layout/item_session_filter_body_0".equals(tag)) {
          return new ItemSessionFilterBodyBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_session_filter_body is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSESSIONFILTERHEADER: {
        if ("layout/item_session_filter_header_0".equals(tag)) {
          return new ItemSessionFilterHeaderBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_session_filter_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTICKER: {
        if ("layout/item_sticker_0".equals(tag)) {
          return new StickerBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_sticker is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTICKERGROUP: {
        if ("layout/item_sticker_group_0".equals(tag)) {
          return new ItemStickerGroupBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_sticker_group is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSESSIONOPERATION: {
        if ("layout/layout_session_operation_0".equals(tag)) {
          return new SessionDetailFooterBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_session_operation is invalid. Received: " + tag);
      }
      // Local number 50 is the final case in this batch. Its tag check and exception work exactly
      // like every case above.
      case  LAYOUT_ROOTVIEWBASEATTACHMESSAGE: {
        if ("layout/root_view_base_attach_message_0".equals(tag)) {
          return new RootMessageItemBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for root_view_base_attach_message is invalid. Received: " + tag);
      }
    }
    // This point is reached only for a number with no case in this switch. Because of the routing
    // in getDataBinder that means 0 or a number above 50, and neither is sent here.
    return null;
  }

  /**
   * Builds the bindings for local numbers 51 through 55 with the same tag-check-then-construct
   * pattern as the first factory. Only getDataBinder calls it, when (localizedLayoutId - 1) / 50
   * equals 1. A number without a case here ends in null.
   */
  private ViewDataBinding createSecondBatchBinding(DataBindingComponent dataBindingComponent,
      View view, int localizedLayoutId, Object tag) {
    switch (localizedLayoutId) {
      // Local number 51 is the lowest number sent to this method. root_view_base_message builds
      // RootViewBaseMessageBinding only when the tag matches exactly.
      case  LAYOUT_ROOTVIEWBASEMESSAGE: {
        if ("layout/root_view_base_message_0".equals(tag)) {
          return new RootViewBaseMessageBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for root_view_base_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ROOTVIEWSHOPEEFAQMESSAGE: {
        if ("layout/root_view_shopee_faq_message_0".equals(tag)) {
          return new RootViewShopeeFaqMessageBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for root_view_shopee_faq_message is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPLATFORMINDICATOR: {
        if ("layout/view_platform_indicator_0".equals(tag)) {
          return new PlatformIndicatorBindingImpl(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_platform_indicator is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSUBSCRIPTIONLEVEL: {
        if ("layout/view_subscription_level_0".equals(tag)) {
          return new ViewSubscriptionLevelBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_subscription_level is invalid. Received: " + tag);
      }
      // Local number 55 is the highest number defined, so it is the last case in either factory.
      // Adding a 56th layout would put it in this method, since (56 - 1) / 50 is 1.
      case  LAYOUT_VIEWVIDEOCOVER: {
        if ("layout/view_video_cover_0".equals(tag)) {
          return new ViewVideoCoverBinding(dataBindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_video_cover is invalid. Received: " + tag);
      }
    }
    // This point is reached only when a number without a case here is passed in, which
    // getDataBinder does not do for numbers it computes from the lookup table.
    return null;
  }

  /**
   * Lists the mappers of the other modules and libraries that this mapper depends on. Each call
   * creates new instances and returns them in a fresh list, so callers may keep or change the list
   * without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 7 equals the number of add calls that follow, so the list does not
    // grow while it is being filled.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    // The base-adapters mapper from the data-binding library comes first, and the module and
    // library mappers follow in the order they are added here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.desty.chat.common.DataBinderMapperImpl());
    result.add(new app.desty.chat.core.DataBinderMapperImpl());
    result.add(new app.desty.chat.sdk_string.DataBinderMapperImpl());
    result.add(new app.desty.chat.widget.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a single-root layout. The resource id is turned into a local number. A number of 0
   * means this module does not own the layout, and null is returned. Otherwise the view's tag is
   * required and checked, and the work is handed to the factory that covers the number.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 when the key is missing, so a layout from another module, or
    // any unknown id, gives 0 here rather than an exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive numbers belong to this module. Skipping everything else lets a null result
    // tell the caller that this mapper does not handle the layout.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The factories can only confirm a layout by its tag. A view without one cannot be matched
      // to any case, so this throws before any factory runs instead of reporting a tag mismatch.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into factory methods of 50 entries each
      switch ( (localizedLayoutId - 1) / 50) {
        // Integer division maps numbers 1..50 to 0. For example, local number 35 gives (35 - 1) /
        // 50 = 34 / 50 = 0, so item_message_text is built by the first factory.
        case 0:  {
          return createFirstBatchBinding(component, view, localizedLayoutId, tag);
        }
        // Numbers 51..55 give 1. For example, 53 gives (53 - 1) / 50 = 52 / 50 = 1, so
        // view_platform_indicator is built by the second factory. No quotient above 1 can occur
        // while only 55 numbers exist.
        case 1:  {
          return createSecondBatchBinding(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unknown layouts and for any quotient without a case. In both situations this
    // mapper produces no binding.
    return null;
  }

  /**
   * The multi-root variant never returns a binding: every path either returns null or throws. It
   * validates its input the same way as the single-view method, but only the tag of the first view
   * is inspected.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view,
      int layoutId) {
    // A null or empty array returns null before view[0] is read, which avoids an
    // ArrayIndexOutOfBoundsException.
    if(view == null || view.length == 0) {
       return null;
    }
    // The tag is demanded only for layouts this module owns. For unknown ids this check is skipped
    // and the method returns null without looking at the views.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      // Only view[0] is checked. Later elements in the array are never read, so a missing tag on
      // them does not cause an exception.
      if(view[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // For a known layout with a tagged first view the result is still null, so no layout here can
    // be bound through this overload.
    return null;
  }

  /**
   * Converts a layout tag such as the ones checked in the factories back into its resource id. It
   * returns 0 both for a null tag and for a tag this module does not know, so callers cannot tell
   * those two cases apart from the result.
   */
  @Override
  public int getLayoutId(String tag) {
    // This guard returns early before LayoutTagLookup is touched, so a null tag never triggers
    // initialisation of the nested class.
    if (tag == null) {
      return 0;
    }
    // The first read of LayoutTagLookup.tagToLayoutId starts the holder class's static
    // initialiser. This fills the map once, before any value is returned.
    Integer tmpVal = LayoutTagLookup.tagToLayoutId.get(tag);
    // A missing key gives a null Integer. Turning it into 0 avoids the NullPointerException that
    // auto-unboxing null would throw.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The tag table lives in a nested static class so that its map is built only when getLayoutId
   * first needs it. The JVM runs a class's static initialiser once, on first use, and other
   * threads see the completed map. getDataBinder never touches this class.
   */
  private static class LayoutTagLookup {

    /**
     * The capacity of 55 is the number of tags put below. The table is package-visible and static,
     * so writing to it from elsewhere would change what getLayoutId returns for every caller.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(55);
    static {
      // Each key is the exact tag string that the matching factory case compares against, and each
      // value is the resource id that INTERNAL_LAYOUT_ID_LOOKUP uses for the same layout. A tag
      // that differs by a single character here breaks the round trip from tag to binding.
      tagToLayoutId.put("layout/activity_blibli_chat_page_0", LayoutIds.activity_blibli_chat_page);
      tagToLayoutId.put("layout/activity_quick_reply_0", LayoutIds.activity_quick_reply);
      tagToLayoutId.put("layout/activity_session_detail_0", LayoutIds.activity_session_detail);
      tagToLayoutId.put("layout/activity_session_search_0", LayoutIds.activity_session_search);
      tagToLayoutId.put("layout/activity_shopee_faq_message_detail_0", LayoutIds.activity_shopee_faq_message_detail);
      tagToLayoutId.put("layout/dialog_quick_reply_0", LayoutIds.dialog_quick_reply);
      tagToLayoutId.put("layout/dialog_session_filter_0", LayoutIds.dialog_session_filter);
      tagToLayoutId.put("layout/dialog_user_info_0", LayoutIds.dialog_user_info);
      tagToLayoutId.put("layout/fragment_buyer_search_0", LayoutIds.fragment_buyer_search);
      tagToLayoutId.put("layout/fragment_iframe_integrate_0", LayoutIds.fragment_iframe_integrate);
      tagToLayoutId.put("layout/fragment_message_home_0", LayoutIds.fragment_message_home);
      tagToLayoutId.put("layout/fragment_message_list_0", LayoutIds.fragment_message_list);
      tagToLayoutId.put("layout/fragment_message_search_0", LayoutIds.fragment_message_search);
      tagToLayoutId.put("layout/item_buyer_search_0", LayoutIds.item_buyer_search);
      tagToLayoutId.put("layout/item_home_platform_0", LayoutIds.item_home_platform);
      tagToLayoutId.put("layout/item_iframe_integrate_0", LayoutIds.item_iframe_integrate);
      tagToLayoutId.put("layout/item_message_attach_order_0", LayoutIds.item_message_attach_order);
      tagToLayoutId.put("layout/item_message_attach_product_0", LayoutIds.item_message_attach_product);
      tagToLayoutId.put("layout/item_message_image_0", LayoutIds.item_message_image);
      tagToLayoutId.put("layout/item_message_image_text_0", LayoutIds.item_message_image_text);
      tagToLayoutId.put("layout/item_message_lazada_voucher_0", LayoutIds.item_message_lazada_voucher);
      tagToLayoutId.put("layout/item_message_new_message_timeline_0", LayoutIds.item_message_new_message_timeline);
      tagToLayoutId.put("layout/item_message_order_0", LayoutIds.item_message_order);
      tagToLayoutId.put("layout/item_message_order_follow_up_0", LayoutIds.item_message_order_follow_up);
      tagToLayoutId.put("layout/item_message_product_0", LayoutIds.item_message_product);
      tagToLayoutId.put("layout/item_message_root_bottom_0", LayoutIds.item_message_root_bottom);
      tagToLayoutId.put("layout/item_message_root_end_0", LayoutIds.item_message_root_end);
      tagToLayoutId.put("layout/item_message_root_start_0", LayoutIds.item_message_root_start);
      tagToLayoutId.put("layout/item_message_root_top_0", LayoutIds.item_message_root_top);
      tagToLayoutId.put("layout/item_message_search_0", LayoutIds.item_message_search);
      tagToLayoutId.put("layout/item_message_shopee_faq_0", LayoutIds.item_message_shopee_faq);
      tagToLayoutId.put("layout/item_message_shopee_faq_question_0", LayoutIds.item_message_shopee_faq_question);
      tagToLayoutId.put("layout/item_message_shopee_faq_text_0", LayoutIds.item_message_shopee_faq_text);
      tagToLayoutId.put("layout/item_message_sticker_0", LayoutIds.item_message_sticker);
      tagToLayoutId.put("layout/item_message_text_0", LayoutIds.item_message_text);
      tagToLayoutId.put("layout/item_message_timeline_0", LayoutIds.item_message_timeline);
      tagToLayoutId.put("layout/item_message_unknown_0", LayoutIds.item_message_unknown);
      tagToLayoutId.put("layout/item_message_unsupported_0", LayoutIds.item_message_unsupported);
      tagToLayoutId.put("layout/item_message_video_0", LayoutIds.item_message_video);
      tagToLayoutId.put("layout/item_quick_reply_child_0", LayoutIds.item_quick_reply_child);
      tagToLayoutId.put("layout/item_quick_reply_group_0", LayoutIds.item_quick_reply_group);
      tagToLayoutId.put("layout/item_quick_reply_typing_0", LayoutIds.item_quick_reply_typing);
      tagToLayoutId.put("layout/item_root_message_0", LayoutIds.item_root_message);
      tagToLayoutId.put("layout/item_session_0", LayoutIds.item_session);
      tagToLayoutId.put("layout/item_session_filter_body_0", LayoutIds.item_session_filter_body);
      tagToLayoutId.put("layout/item_session_filter_header_0", LayoutIds.item_session_filter_header);
      tagToLayoutId.put("layout/item_sticker_0", LayoutIds.item_sticker);
      tagToLayoutId.put("layout/item_sticker_group_0", LayoutIds.item_sticker_group);
      tagToLayoutId.put("layout/layout_session_operation_0", LayoutIds.layout_session_operation);
      tagToLayoutId.put("layout/root_view_base_attach_message_0", LayoutIds.root_view_base_attach_message);
      tagToLayoutId.put("layout/root_view_base_message_0", LayoutIds.root_view_base_message);
      tagToLayoutId.put("layout/root_view_shopee_faq_message_0", LayoutIds.root_view_shopee_faq_message);
      tagToLayoutId.put("layout/view_platform_indicator_0", LayoutIds.view_platform_indicator);
      tagToLayoutId.put("layout/view_subscription_level_0", LayoutIds.view_subscription_level);
      // This is the last of the 55 tags, matching the view_video_cover case in
      // createSecondBatchBinding. Adding a layout without a line here makes getLayoutId return 0
      // for its tag, even if binding that layout by resource id still works.
      tagToLayoutId.put("layout/view_video_cover_0", LayoutIds.view_video_cover);
    }
  }
}
