package unnamed;

import java.util.Locale;

public class LocalizedPage {

    /**
     * Read once when the class loads, so a later change of the default locale has no effect. Java
     * reports Hebrew as "iw"; every other language gets the English fields.
     */
    private static boolean isHebrew = Locale.getDefault().getLanguage().equals("iw");

    @JsonField(name = "title_he")
    private String titleHe;
    @JsonField(name = "title_en")
    private String titleEn;
    @JsonField(name = "text_he")
    private String textHe;
    @JsonField(name = "text_en")
    private String textEn;

    public String getTitle() {
        return isHebrew ? titleHe : titleEn;
    }

    public String getText() {
        return isHebrew ? textHe : textEn;
    }
}
