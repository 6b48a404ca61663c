package app.desty.chat;

/**
 * The data-binding variable ids of the app (what the binding compiler writes as BR): one class for every
 * module; the generated bindings and ItemBinder configs read these. viewModel is 14 and handler 3, as the
 * literal ids in the code give them (app/res/IntConstants.java, app/resources/LimitConstants.java).
 */
public class BR {
  public static final int _all = 0;

  /** the name some generated bindings use for {@link #_all} */
  public static final int all = _all;

  public static final int adapter = 1;

  public static final int bottomFlag = 2;

  public static final int canDelete = 4;

  public static final int canEdit = 5;

  public static final int click = 6;

  public static final int clickHandler = 7;

  public static final int clickListener = 8;

  public static final int content = 9;

  public static final int count = 10;

  public static final int data = 11;

  public static final int dialogModel = 12;

  public static final int eventHandler = 13;

  public static final int flag = 15;

  public static final int handler = 3;

  public static final int highlight = 16;

  public static final int indicatorState = 17;

  public static final int info = 18;

  public static final int isFaq = 19;

  public static final int isSelf = 20;

  public static final int item = 21;

  public static final int keyword = 22;

  public static final int keywords = 23;

  public static final int leftText = 24;

  public static final int listener = 25;

  public static final int loginVM = 26;

  public static final int message = 27;

  public static final int model = 28;

  public static final int order = 29;

  public static final int pinned = 30;

  public static final int platform = 31;

  public static final int presenter = 32;

  public static final int rightText = 33;

  public static final int shopInfo = 34;

  public static final int showDivider = 35;

  public static final int showTime = 36;

  public static final int sizes = 37;

  public static final int state = 38;

  public static final int stickerMessage = 39;

  public static final int stock = 40;

  public static final int tags = 41;

  public static final int text = 42;

  public static final int timeline = 43;

  public static final int topFlag = 44;

  public static final int video = 45;

  public static final int viewModel = 14;

  public static final int vm = 46;

  public static final int dialogData = 47;

  public static final int dialogHandler = 48;

  public static final int imageUrl = 49;

  public static final int imageHandler = 50;

  public static final int imageUri = 51;
}
