package app.binding;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

/**
 * Holds two int ids, an owner and a map of extras keyed by int.
 */
public class ItemBinder {

  private final SparseArray extras;

  private final int firstId;

  private final  int secondId;

  private final ViewModel owner;

  /**
   * The Integer arguments are unboxed into int fields, so passing null throws NullPointerException
   * here.
   */
  public ItemBinder(@NonNull Integer firstId,
                    @NonNull Integer secondId,
                    @NonNull ViewModel owner) {
    this.extras = new SparseArray<>();
    this.firstId = firstId;
    this.secondId = secondId;
    this.owner = owner;
  }

  /**
   * The first value stored for a key wins, and later calls with that key are ignored. Returning
   * this lets calls be chained.
   */
  public ItemBinder putIfAbsent(@NonNull Integer key,
                                @NonNull Object value) {
    // Because every stored value is non-null, a null result from get means the key is absent. A
    // null key fails when it is unboxed to int.
    Object record = extras.get(key);
    if (record == null) extras.put(key,value);
    return this;
  }

  /**
   * Returns the live map rather than a copy. Writes made through it bypass the keep-first rule of
   * putIfAbsent.
   */
  public SparseArray getExtras() {
    return extras;
  }

  public int getFirstId() {
    return firstId;
  }

  public ViewModel getOwner() {
    return owner;
  }

  public int getSecondId() {
    return secondId;
  }
}
