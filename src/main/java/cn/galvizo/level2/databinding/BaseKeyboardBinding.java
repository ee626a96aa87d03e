/*
 * Keeps final references to a keyboard layout's views and to the binding of an included layout,
 * all handed in once through the constructor and never reassigned. Nothing here reads data or
 * writes to a view, so any key text or click handling comes from code outside this class.
 */
package cn.galvizo.level2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding base for the full (English) keyboard layout: the included voice-key layout, the letter and
 * function keys as TextViews and the delete key's LinearLayout. Field order follows the constructor.
 */
public abstract class BaseKeyboardBinding extends ViewDataBinding {
  /**
   * keyboardVoice is the binding of the included voice layout, not a view.
   */
  @NonNull
  public final PlainBinding keyboardVoice;
  /**
   * key10 is declared and passed before key1, so code that walks the keys by their position must
   * not assume numeric order.
   */
  @NonNull
  public final TextView key10;
  @NonNull
  public final TextView key1;
  @NonNull
  public final TextView key2;
  @NonNull
  public final TextView key3;
  @NonNull
  public final TextView key4;
  @NonNull
  public final TextView key5;
  @NonNull
  public final TextView key6;
  @NonNull
  public final TextView key7;
  @NonNull
  public final TextView key8;
  @NonNull
  public final TextView key9;
  @NonNull
  public final TextView key11;
  @NonNull
  public final TextView key12;
  @NonNull
  public final TextView key13;
  @NonNull
  public final TextView key14;
  @NonNull
  public final TextView key15;
  @NonNull
  public final TextView key16;
  @NonNull
  public final TextView key17;
  @NonNull
  public final TextView key18;
  @NonNull
  public final TextView key19;
  /**
   * funcKey20 takes slot twenty of the numbering, and the plain key names resume at key21.
   */
  @NonNull
  public final TextView funcKey20;
  @NonNull
  public final TextView key21;
  @NonNull
  public final TextView key22;
  @NonNull
  public final TextView key23;
  @NonNull
  public final TextView key24;
  @NonNull
  public final TextView key25;
  @NonNull
  public final TextView key26;
  @NonNull
  public final TextView key27;
  /**
   * The only LinearLayout among the keys, and the numbering jumps from key27 to funcKey30 around
   * it.
   */
  @NonNull
  public final LinearLayout deleteKey;
  @NonNull
  public final TextView funcKey30;
  @NonNull
  public final TextView funcKey31;
  @NonNull
  public final TextView funcKey32;
  @NonNull
  public final TextView funcKey33;

  /**
   * Thirty-one of these arguments are TextViews, so a call that shifts or swaps two of them still
   * compiles and binds the wrong key. The argument order must match the field list exactly.
   */
  protected BaseKeyboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PlainBinding keyboardVoice,
      TextView key10,
      TextView key1,
      TextView key2,
      TextView key3,
      TextView key4,
      TextView key5,
      TextView key6,
      TextView key7,
      TextView key8,
      TextView key9,
      TextView key11,
      TextView key12,
      TextView key13,
      TextView key14,
      TextView key15,
      TextView key16,
      TextView key17,
      TextView key18,
      TextView key19,
      TextView funcKey20,
      TextView key21,
      TextView key22,
      TextView key23,
      TextView key24,
      TextView key25,
      TextView key26,
      TextView key27,
      LinearLayout deleteKey,
      TextView funcKey30,
      TextView funcKey31,
      TextView funcKey32,
      TextView funcKey33) {
    // The superclass call must come first. The cast lets a null component through but throws
    // ClassCastException for an object that is not a DataBindingComponent.
    super((android.databinding.DataBindingComponent) _bindingComponent, _root, _localFieldCount);
    this.keyboardVoice = keyboardVoice;
    this.key10 = key10;
    this.key1 = key1;
    this.key2 = key2;
    this.key3 = key3;
    this.key4 = key4;
    this.key5 = key5;
    this.key6 = key6;
    this.key7 = key7;
    this.key8 = key8;
    this.key9 = key9;
    this.key11 = key11;
    this.key12 = key12;
    this.key13 = key13;
    this.key14 = key14;
    this.key15 = key15;
    this.key16 = key16;
    this.key17 = key17;
    this.key18 = key18;
    this.key19 = key19;
    this.funcKey20 = funcKey20;
    this.key21 = key21;
    this.key22 = key22;
    this.key23 = key23;
    this.key24 = key24;
    this.key25 = key25;
    this.key26 = key26;
    this.key27 = key27;
    // Each assignment stores the reference as given. Nothing here checks for null, so a null
    // argument is stored despite @NonNull.
    this.deleteKey = deleteKey;
    this.funcKey30 = funcKey30;
    this.funcKey31 = funcKey31;
    this.funcKey32 = funcKey32;
    this.funcKey33 = funcKey33;
  }
}
