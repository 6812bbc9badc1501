package com.elralix.kemai.event;

/**
 * The cropped image travels as a byte array, not a Bitmap, so the receiver has to decode it
 * itself.
 */
public class CutHeadEvent  {
    //用于头像剪裁页面的值传递,修改头像页面接收
    public byte[] bitmapByte;//剪裁后的bitmap ,字节数组
}
