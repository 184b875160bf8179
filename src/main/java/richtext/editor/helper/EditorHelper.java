package richtext.editor.helper;

import android.text.InputFilter;

import cn.qzb.richeditor.RichEditor;

/**
 * The article body editor as the publish screen uses it: the content is the editor's HTML, and
 * pictures are inserted as img tags.
 */
public class EditorHelper {
    private final RichEditor editor;

    private EditorHelper(RichEditor editor) {
        this.editor = editor;
    }

    public static class Factory {
        public static EditorHelper create(RichEditor editor) {
            return new EditorHelper(editor);
        }
    }

    /** A negative length lifts the limit. */
    public void setMaxLength(int maxLength) {
        editor.setFilters(maxLength < 0 ? new InputFilter[0]
                : new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public String getContent() {
        return editor.getHtml();
    }

    public void setContent(String html) {
        editor.setHtml(html);
    }

    public void setPlaceholder(String placeholder) {
        editor.setPlaceholder(placeholder);
    }

    public void insertImage(String url, String alt, int width) {
        editor.insertImage(url, alt, width);
    }

    public void focusEditor() {
        editor.focusEditor();
    }
}
