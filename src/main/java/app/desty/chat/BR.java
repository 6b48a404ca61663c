package app.desty.chat;

/**
 * The data-binding variable ids of the app (what the binding compiler writes as BR): one class for every
 * module; the generated bindings and ItemBinder configs read these.
 */
public class BR {
  public static final int _all = 0;

  /** the name some generated bindings use for {@link #_all} */
  public static final int all = _all;

  public static final int adapter = 1;

  public static final int bottomFlag = 2;

  public static final int canDelete = 3;

  public static final int canEdit = 4;

  public static final int click = 5;

  public static final int clickHandler = 6;

  public static final int clickListener = 7;

  public static final int content = 8;

  public static final int count = 9;

  public static final int data = 10;

  public static final int dialogModel = 11;

  public static final int eventHandler = 12;

  public static final int flag = 13;

  public static final int handler = 14;

  public static final int highlight = 15;

  public static final int indicatorState = 16;

  public static final int info = 17;

  public static final int isFaq = 18;

  public static final int isSelf = 19;

  public static final int item = 20;

  public static final int keyword = 21;

  public static final int keywords = 22;

  public static final int leftText = 23;

  public static final int listener = 24;

  public static final int loginVM = 25;

  public static final int message = 26;

  public static final int model = 27;

  public static final int order = 28;

  public static final int pinned = 29;

  public static final int platform = 30;

  public static final int presenter = 31;

  public static final int rightText = 32;

  public static final int shopInfo = 33;

  public static final int showDivider = 34;

  public static final int showTime = 35;

  public static final int sizes = 36;

  public static final int state = 37;

  public static final int stickerMessage = 38;

  public static final int stock = 39;

  public static final int tags = 40;

  public static final int text = 41;

  public static final int timeline = 42;

  public static final int topFlag = 43;

  public static final int video = 44;

  public static final int viewModel = 45;

  public static final int vm = 46;
}
