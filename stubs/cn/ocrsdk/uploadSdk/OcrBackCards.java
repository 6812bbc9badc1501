// Stand-in for the business-card OCR SDK's answer to getDataWithUUID: one card per uuid asked.
package cn.ocrsdk.uploadSdk;

public interface OcrBackCards {
    void onBack(OcrCard[] cards);
}
