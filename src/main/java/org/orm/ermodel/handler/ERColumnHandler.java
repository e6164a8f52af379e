/*
 * Converts an ERColumn to and from a dom4j Column element. createElement writes the scalar
 * properties as attributes and the free text as child elements. readERElement reverses this and
 * attaches the new column to its entity. Both methods must use the same attribute and child names,
 * because the reader looks up each value by the name the writer used; adding a property means
 * changing both methods.
 */
package org.orm.ermodel.handler;

import org.dom4j.Element;
import org.orm.ermodel.ERColumn;
import org.orm.ermodel.EREntity;

public class ERColumnHandler {

    /**
     * Create an element to represent the ERColumn. It is used by writer.
     * @param parentElement element of the entity
     * @param column column to be created
     * @return Element the created element to represent the column
     */
    public Element createElement(Element parentElement, ERColumn column) {
        // Every numeric and boolean attribute is always written, so the reader can parse them
        // without null checks.
        Element element = parentElement.addElement("Column").addAttribute("name", column.getName());
        element.addAttribute("type", String.valueOf(column.getType()));
        element.addAttribute("length", String.valueOf(column.getLength()));
        element.addAttribute("scale", String.valueOf(column.getScale()));
        element.addAttribute("primaryKey", String.valueOf(column.isPrimaryKey()));
        element.addAttribute("foreignKey", String.valueOf(column.isForeignKey()));
        element.addAttribute("nullable", String.valueOf(column.isNullable()));
        element.addAttribute("unique", String.valueOf(column.isUnique()));
        element.addAttribute("index", String.valueOf(column.isIndex()));
        element.addAttribute("identitySeed", String.valueOf(column.getIdentitySeed()));
        element.addAttribute("identityIncrement", String.valueOf(column.getIdentityIncrement()));
        // a null value leaves the attribute out
        element.addAttribute("idGenerator", column.getIdGenerator());
        element.addAttribute("idGeneratorKey", column.getIdGeneratorKey());
        element.addAttribute("referencedColumn", column.getReferencedColumn());
        element.addAttribute("collation", column.getCollation());

        // Null or empty text writes no child element. The reader then finds no child and sets
        // null, so an empty string does not survive a round trip: it reads back as null.
        addText(element, "DefaultValue", column.getDefaultValue());
        addText(element, "CheckConstraint", column.getCheckConstraint());
        addText(element, "Comment", column.getComment());
        addText(element, "ExtraDDLClause", column.getExtraDDLClause());
        return element;
    }

    private void addText(Element element, String name, String text) {
        if (text != null && text.length() > 0) {
            ERElementHandlerUtil.addTextElement(element, name, text);
        }
    }

    /**
     * Construct the column from the element and add it to the entity. It is used by reader
     * @param entity entity to which the column belongs
     * @param element element to be constructed from
     * @return ERColumn the constructed column
     */
    public ERColumn readERElement(EREntity entity, Element element) {
        ERColumn column = new ERColumn(entity);
        column.setName(element.attributeValue("name"));
        // Integer.parseInt throws NumberFormatException when the attribute is missing or not a
        // number. A document lacking type, length, scale or the identity attributes therefore
        // fails to load.
        column.setType(Integer.parseInt(element.attributeValue("type")));
        column.setLength(Integer.parseInt(element.attributeValue("length")));
        column.setScale(Integer.parseInt(element.attributeValue("scale")));
        // Boolean.valueOf yields false for a missing attribute or for any text other than "true"
        // (ignoring case). A missing nullable attribute therefore reads as false, not as the class
        // default of true.
        column.setPrimaryKey(Boolean.valueOf(element.attributeValue("primaryKey")).booleanValue());
        column.setForeignKey(Boolean.valueOf(element.attributeValue("foreignKey")).booleanValue());
        column.setNullable(Boolean.valueOf(element.attributeValue("nullable")).booleanValue());
        column.setUnique(Boolean.valueOf(element.attributeValue("unique")).booleanValue());
        column.setIndex(Boolean.valueOf(element.attributeValue("index")).booleanValue());
        column.setIdentitySeed(Integer.parseInt(element.attributeValue("identitySeed")));
        column.setIdentityIncrement(Integer.parseInt(element.attributeValue("identityIncrement")));
        // A missing attribute gives null, which matches the writer leaving the attribute out for a
        // null value.
        column.setIdGenerator(element.attributeValue("idGenerator"));
        column.setIdGeneratorKey(element.attributeValue("idGeneratorKey"));
        column.setReferencedColumn(element.attributeValue("referencedColumn"));
        column.setCollation(element.attributeValue("collation"));

        column.setDefaultValue(getText(element, "DefaultValue"));
        column.setCheckConstraint(getText(element, "CheckConstraint"));
        column.setComment(getText(element, "Comment"));
        column.setExtraDDLClause(getText(element, "ExtraDDLClause"));
        // The column is attached to the entity before it is returned, so the caller receives a
        // column that is already part of the entity.
        entity.addElement(column);
        return column;
    }

    private String getText(Element element, String name) {
        // element(name) returns the first child with that name, or null when there is none.
        Element textElement = element.element(name);
        return textElement == null ? null : ERElementHandlerUtil.getText(textElement);
    }
}
