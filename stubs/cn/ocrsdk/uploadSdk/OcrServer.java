// Stand-in for the business-card OCR SDK's OcrServer, a server: cards are uploaded under their uuid
// and kept in the app's files ("ocrserver/"); reading a card returns the fields found in its text: an
// uploaded text file is read as UTF-8, a picture by the code (QR and the like) printed on the card,
// and a picture without one holds no text this stand-in can read, so it reads as no card. Like the
// service, it sends each card it has read to the app's server (-Dkemai.server, for the account whose
// session the app keeps), which makes a customer of it that the app's sync brings down. A card's image
// is handed out as a copy (in the app's cache), so what the app does with the file leaves the stored
// card as it was. Answers come back on the calling thread.
package cn.ocrsdk.uploadSdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.nio.ByteBuffer;

public class OcrServer {
    private final Context context;
    private final File store;

    private OcrServer(Context context) {
        this.context = context.getApplicationContext();
        store = new File(this.context.getFilesDir(), "ocrserver");
    }

    public static OcrServer getServer(Context context) {
        return new OcrServer(context);
    }

    public void uploadCard(String uuid, File card, OcrBackUpload back) {
        back.onBack(uuid, 0);
        try {
            store.mkdirs();
            Files.copy(card.toPath(), new File(store, uuid).toPath(), StandardCopyOption.REPLACE_EXISTING);
            back.onBack(uuid, 1);
        } catch (IOException e) {
            back.onBack(uuid, 2);
        }
    }

    public void getDataWithUUID(String[] uuids, OcrBackCards back) {
        OcrCard[] cards = new OcrCard[uuids.length];
        for (int i = 0; i < uuids.length; i++) {
            File card = new File(store, uuids[i]);
            if (!card.isFile()) {
                cards[i] = new OcrCard(uuids[i]);
                continue;
            }
            String text = "";
            try {
                byte[] bytes = Files.readAllBytes(card.toPath());
                text = StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                        .decode(ByteBuffer.wrap(bytes)).toString();
                if (text.indexOf('\0') >= 0) text = "";
            } catch (CharacterCodingException picture) {
                text = code(card);
            } catch (IOException e) {
                cards[i] = new OcrCard(uuids[i]);
                continue;
            }
            cards[i] = OcrCard.read(uuids[i], text);
            cards[i].logo = card.getPath();
            if (cards[i].audit == 1) send(cards[i]);
        }
        back.onBack(cards);
    }

    public void getCardImage(String uuid, OcrBackPicture back) {
        File card = new File(store, uuid), copy = new File(context.getCacheDir(), "ocrserver/" + uuid);
        if (!card.isFile()) return;
        try {
            copy.getParentFile().mkdirs();
            Files.copy(card.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            back.onBack(copy);
        } catch (IOException e) {
            // no image to hand out
        }
    }

    /** The text of the code printed on a card's picture; "" when there is none. */
    private static String code(File card) {
        Bitmap picture = BitmapFactory.decodeFile(card.getPath());
        if (picture == null) return "";
        int w = picture.getWidth(), h = picture.getHeight();
        int[] pixels = new int[w * h];
        picture.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
        } catch (ReaderException none) {
            return "";
        }
    }

    /** Sends a card read to the app's server (its "ocr/card"), as the account signed in on this device. */
    private void send(OcrCard card) {
        String server = System.getProperty("kemai.server");
        String cookie = context.getSharedPreferences("KemaiAppConfig", Context.MODE_PRIVATE).getString("cookie", "");
        if (server == null || cookie.isEmpty()) return;
        try {
            HttpURLConnection post = (HttpURLConnection) new URL(server + "ocr/card").openConnection();
            post.setDoOutput(true);
            post.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            post.setRequestProperty("Cookie", cookie);
            try (OutputStream out = post.getOutputStream()) {
                out.write(new Gson().toJson(card).getBytes(StandardCharsets.UTF_8));
            }
            post.getResponseCode();
            post.disconnect();
        } catch (IOException unreachable) {
            // the server is not reachable: it does not hear of the card
        }
    }
}
