package org.orm.ermodel.handler;

import org.dom4j.Element;

/**
 * Shared text helpers, so the writer and the reader store text children the same way.
 */
public class ERElementHandlerUtil {

    /**
     * Add a child element holding the text
     * @param parentElement parent element
     * @param name name of the child element
     * @param text text of the child element
     */
    public static void addTextElement(Element parentElement, String name, String text) {
        parentElement.addElement(name).addText(text);
    }

    /**
     * Return the text of an element written by addTextElement
     * @param element the element
     * @return String
     */
    public static String getText(Element element) {
        return element.getText();
    }
}
