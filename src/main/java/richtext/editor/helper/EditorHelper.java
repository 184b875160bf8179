/*
 * Wraps one RichEditor, obtainable only through Factory.create, and forwards content, placeholder,
 * image and focus calls to it.
 */
package richtext.editor.helper;

import android.text.InputFilter;

import cn.qzb.richeditor.RichEditor;

/**
 * Works a RichEditor for the publish screen: its content as HTML, a placeholder, a length limit
 * (-1 for none) and inline images.
 */
public class EditorHelper {

    public static class Factory {
        public static EditorHelper create(RichEditor editor) {
            return new EditorHelper(editor);
        }
    }

    private final RichEditor editor;

    private EditorHelper(RichEditor editor) {
        this.editor = editor;
    }

    public void setMaxLength(int maxLength) {
        // A positive value replaces all of the editor's input filters with a single LengthFilter,
        // for example 500 caps input at 500 characters. Zero or any negative value clears every
        // filter, including ones set elsewhere.
        if (maxLength > 0) {
            editor.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        } else {
            editor.setFilters(new InputFilter[0]);
        }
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
