package unnamed;

public class PagePayload extends BasePayload {

    public LocalizedPage getPage() {
        return page;
    }

    /**
     * LocalizedPage picks the title and text by the device language.
     */
    @JsonField(name = "page")
    private LocalizedPage page;
}
