// Stand-in for the business-card OCR SDK's OcrCard: the fields read from a card's text. audit 1 = a
// card was read, 2 = nothing of a card could be read; fields "100" = reading finished, "0" = no card
// was uploaded under that uuid. logo is where the card's image is kept (a path the app loads its picture from).
package cn.ocrsdk.uploadSdk;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OcrCard {
    private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    private static final Pattern WEB = Pattern.compile("(https?://|www\\.)\\S+", Pattern.CASE_INSENSITIVE);
    private static final Pattern MOBILE = Pattern.compile("(?<!\\d)1[3-9]\\d{9}(?!\\d)");
    private static final Pattern PHONE = Pattern.compile("(?<![\\d-])0\\d{2,3}-?\\d{7,8}(?!\\d)");
    private static final Pattern LABEL = Pattern.compile("^[^:：]{1,8}[:：]\\s*");

    public String carduuid, name, duty, cname, address, mobile1, mobile2, tel1, tel2, fax, email, website, logo;
    public String fields = "0";
    public int audit = 2;

    public OcrCard(String carduuid) {
        this.carduuid = carduuid;
    }

    /** Reads the fields of a card from its text, a line at a time. */
    static OcrCard read(String uuid, String text) {
        OcrCard card = new OcrCard(uuid);
        card.fields = "100";
        for (String line : text.split("\\R")) {
            String value = LABEL.matcher(line.trim()).replaceFirst("");
            String digits = line.replaceAll("[\\s()（）]", "").replace("+86", "");
            Matcher m;
            if (value.isEmpty()) continue;
            if ((m = EMAIL.matcher(line)).find()) card.email = m.group();
            else if ((m = WEB.matcher(line)).find()) card.website = m.group();
            else if (line.contains("传真") || line.toLowerCase().contains("fax")) card.fax = find(PHONE, digits);
            else if (MOBILE.matcher(digits).find() || PHONE.matcher(digits).find()) {
                for (m = MOBILE.matcher(digits); m.find(); ) {
                    if (card.mobile1 == null) card.mobile1 = m.group();
                    else if (card.mobile2 == null) card.mobile2 = m.group();
                }
                for (m = PHONE.matcher(digits); m.find(); ) {
                    if (card.tel1 == null) card.tel1 = m.group();
                    else if (card.tel2 == null) card.tel2 = m.group();
                }
            } else if (value.matches(".*(公司|集团|银行|事务所|研究院|(?i:co\\.|ltd|inc\\b|corp)).*")) card.cname = value;
            else if (line.contains("地址") || value.matches(".*(省|市|区|县|路|街|号|大厦|广场).*\\d.*")) card.address = value;
            else if (value.matches(".*(经理|总监|主管|主任|总裁|董事|工程师|顾问|代表|专员|(?i:manager|director|engineer|ceo|cto|sales)).*")) card.duty = value;
            else if (card.name == null && value.matches("[\\u4e00-\\u9fa5·]{2,5}|[A-Za-z][A-Za-z .'-]{1,30}")) card.name = value;
        }
        card.audit = card.name != null || card.mobile1 != null || card.tel1 != null || card.email != null ? 1 : 2;
        return card;
    }

    private static String find(Pattern p, String s) {
        Matcher m = p.matcher(s);
        return m.find() ? m.group() : null;
    }
}
