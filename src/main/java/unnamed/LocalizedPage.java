package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class LocalizedPage {

    /**
     * Read for each page as Gson builds it, so it follows the device language. Android (like old Java)
     * reports Hebrew as "iw"; every other language gets the English fields.
     */
    private boolean isHebrew = Locale.getDefault().getLanguage().equals(new Locale("iw").getLanguage());

    @SerializedName("title_he")
    private String titleHe;
    @SerializedName("title_en")
    private String titleEn;
    @SerializedName("text_he")
    private String textHe;
    @SerializedName("text_en")
    private String textEn;

    public String getTitle() {
        return isHebrew ? titleHe : titleEn;
    }

    public String getText() {
        return isHebrew ? textHe : textEn;
    }
}
