// Stand-in for the business-card OCR SDK's camera screen: the camera is a device and there is none
// here, so the screen closes at once with no card (cards are uploaded through OcrServer.uploadCard).
package cn.ocrsdk.uploadSdk;

import android.app.Activity;
import android.os.Bundle;

public class OcrActivityCamera extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
