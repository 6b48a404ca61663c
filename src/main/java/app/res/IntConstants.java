/*
 * Three public int constants, 0, 3 and 14, which javac inlines into any class that reads them.
 */
package app.res;

public class IntConstants {

  public static final int zeroValue = 0;

  public static final int threeValue = 3;

  public static final int fourteenValue = 14;
}
