/*
 * Declares onReadCard and a boolean isCardCallBack query, and each implementer defines how both
 * behave.
 */
package com.elralix.kemai.service.callback;

public interface ISCanCardCallBack{
  void onReadCard();
  boolean isCardCallBack();
}
