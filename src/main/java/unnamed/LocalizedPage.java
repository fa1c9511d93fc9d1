package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class LocalizedPage {

    /**
     * Read once when the class loads, so a later change of the default locale has no effect. Java
     * reports Hebrew as "iw"; every other language gets the English fields.
     */
    private static boolean isHebrew = Locale.getDefault().getLanguage().equals("iw");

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
