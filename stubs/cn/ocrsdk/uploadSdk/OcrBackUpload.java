// Stand-in for the business-card OCR SDK's answer to uploadCard: state 0 = sending, 1 = sent (being
// read), 2 = failed.
package cn.ocrsdk.uploadSdk;

public interface OcrBackUpload {
    void onBack(String uuid, int state);
}
