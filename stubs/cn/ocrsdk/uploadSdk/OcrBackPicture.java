// Stand-in for the business-card OCR SDK's answer to getCardImage: the card's image file.
package cn.ocrsdk.uploadSdk;

import java.io.File;

public interface OcrBackPicture {
    void onBack(File image);
}
