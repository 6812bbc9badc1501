// Stand-in for the business-card OCR SDK's OcrServer, a server: cards are uploaded under their uuid
// and kept in the app's files ("ocrserver/"); reading a card returns the fields found in its text (an
// uploaded file is read as UTF-8 text: a photo holds no text this stand-in can read, so it reads as no
// card). Answers come back on the calling thread.
package cn.ocrsdk.uploadSdk;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.nio.ByteBuffer;

public class OcrServer {
    private final File store;

    private OcrServer(Context context) {
        store = new File(context.getApplicationContext().getFilesDir(), "ocrserver");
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
            } catch (CharacterCodingException notText) {
                // a photo: nothing to read
            } catch (IOException e) {
                cards[i] = new OcrCard(uuids[i]);
                continue;
            }
            cards[i] = OcrCard.read(uuids[i], text);
        }
        back.onBack(cards);
    }

    public void getCardImage(String uuid, OcrBackPicture back) {
        File card = new File(store, uuid);
        if (card.isFile()) back.onBack(card);
    }
}
