/*
 * Converts an `EREntity` to and from a dom4j `Entity` element. `createElement` writes the columns
 * (through `ERColumnHandler`), the primary-key constraint name, unique keys, indexes, check
 * constraints, and the comment and extra DDL text. `readERElement` rebuilds the entity from the
 * same element and attribute names. Of each index, only the name, the unique flag and the column
 * names are written and read.
 */
package org.orm.ermodel.handler;

import java.util.Iterator;

import org.dom4j.Attribute;
import org.dom4j.Branch;
import org.dom4j.Element;
import org.orm.ermodel.ERColumn;
import org.orm.ermodel.ERElement;
import org.orm.ermodel.EREntity;
import org.orm.ermodel.ERIndex;
import org.orm.ermodel.ERIndexColumn;
import org.orm.ermodel.ERModel;

public class EREntityHandler {

    /**
     * A single column handler serves both directions: `createElement` writes each column through
     * it and `readERElement` reads each column through it.
     */
    ERColumnHandler _columnHandler = new ERColumnHandler();

    /**
     * Create an element to represent the EREntity. It is used by writer.
     * @param parentElement parent element of this element
     * @param entity entity to be created
     * @return Element the created element to represent the entity
     */
    public Element createElement(Branch parentElement, EREntity entity) {
        Element element = parentElement.addElement("Entity").addAttribute("name", entity.getName());
        // `getSchema` returns null for an empty schema, so the schema attribute is written only
        // when it is set and non-empty.
        if (entity.getSchema() != null && entity.getSchema().length() > 0) {
            element.addAttribute("schema", entity.getSchema());
        }

        // write the Element type for columns
        Iterator columnIter = entity.elementIterator();
        while (columnIter.hasNext()) {
            ERElement erElement = (ERElement) columnIter.next();
            if (erElement instanceof ERColumn) {
                _columnHandler.createElement(element, (ERColumn) erElement);
            }
        }
        element.addAttribute("PKConstraintName", entity.getPkConstraintName());

        // Unique keys
        Iterator ukIter = entity.uniqueKeysIterator();
        while (ukIter.hasNext()) {
            String ukName = (String) ukIter.next();
            Element ukElement = element.addElement("UniqueKey").addAttribute("name", ukName);
            Iterator ukColumnIter = entity.uniqueKeyColumnsIterator(ukName);
            // Each key returned by `uniqueKeysIterator` has a column list, so this iterator is not
            // null here. The keys come from a `Hashtable`, so the order of the `UniqueKey`
            // elements is unspecified.
            while (ukColumnIter.hasNext()) {
                String column = (String) ukColumnIter.next();
                ukElement.addElement("Column").addAttribute("name", column);
            }
        }

        // Indices
        Iterator indicesIter = entity.indicesIterator();
        while (indicesIter.hasNext()) {
            ERIndex index = (ERIndex) indicesIter.next();
            // Only the name and unique flag become attributes. Tablespace, clustered, bitmap,
            // criteria and the other index settings are not written.
            Element indexElement = element.addElement("Index").addAttribute("name", index.getName()).addAttribute("unique",
                    String.valueOf(index.isUnique()));
            Iterator indexColumnIter = index.columnIterator();
            while (indexColumnIter.hasNext()) {
                // The index stores `ERIndexColumn` wrappers, so the plain name is unwrapped here.
                String column = ((ERIndexColumn) indexColumnIter.next()).getColumnName();
                indexElement.addElement("Column").addAttribute("name", column);
            }
        }

        //CheckConstraints
        Iterator checkConstraintsIter = entity.checkConstraintKeysIterator();
        while (checkConstraintsIter.hasNext()) {
            String constraint = (String) checkConstraintsIter.next();
            Element cElement = element.addElement("CheckConstraint").addAttribute("name", constraint);
            // A check constraint maps to one column string, so exactly one `Column` child is
            // written per constraint.
            cElement.addElement("Column").addAttribute("name", entity.getCheckConstraints(constraint));
        }

        String comment = entity.getComment();
        if (comment != null && comment.length() > 0) {
            ERElementHandlerUtil.addTextElement(element, "Comment", comment);
        }

        String extraDDL = entity.getExtraDDLClause();
        if (extraDDL != null && extraDDL.length() > 0) {
            ERElementHandlerUtil.addTextElement(element, "ExtraDDLClause", extraDDL);
        }

        return element;
    }

    /**
     * Construct object from the element. It is used by reader
     * @param model model to which the entity belongs
     * @param element element to be constructed from
     * @return EREntity the constructed entity
     */
    public EREntity readERElement(ERModel model, Element element) {
        EREntity entity = new EREntity(model);
        // A missing name attribute makes `attribute` return null, and this line then throws
        // `NullPointerException`.
        entity.setName(element.attribute("name").getValue());
        Attribute pkConstraintAttr = element.attribute("PKConstraintName");
        if (pkConstraintAttr != null) {
            entity.setPkConstraintName(pkConstraintAttr.getValue());
        }
        Attribute schema = element.attribute("schema");
        if (schema != null) {
            entity.setSchema(schema.getValue());
        }
        // Each `Column` child is passed to the column handler together with the entity. The
        // handler's return value is not used here.
        Iterator colIter = element.elementIterator("Column");
        while (colIter.hasNext()) {
            Element eachElement = (Element) colIter.next();
            _columnHandler.readERElement(entity, eachElement);
        }

        //Unique Keys
        Iterator ukIter = element.elementIterator("UniqueKey");
        while (ukIter.hasNext()) {
            Element eachElement = (Element) ukIter.next();
            String ukName = eachElement.attributeValue("name");
            Iterator ukColumnIter = eachElement.elementIterator("Column");
            while (ukColumnIter.hasNext()) {
                // Repeated calls with the same key name add to one list, so the column order
                // follows the document. A `UniqueKey` element with no `Column` children leaves no
                // entry at all.
                entity.addUniqueKey(ukName, ((Element) ukColumnIter.next()).attributeValue("name"));
            }
        }

        //Indices
        Iterator indicesIter = element.elementIterator("Index");
        while (indicesIter.hasNext()) {
            Element eachElement = (Element) indicesIter.next();
            String name = eachElement.attributeValue("name");
            // A missing attribute, or any value other than "true" (ignoring case), gives false.
            boolean isUnique = Boolean.valueOf(eachElement.attributeValue("unique")).booleanValue();
            ERIndex index = new org.orm.ermodel.ERIndex(name);
            index.setUnique(isUnique);
            Iterator indexColumnIter = eachElement.elementIterator("Column");
            while (indexColumnIter.hasNext()) {
                String column = ((Element) indexColumnIter.next()).attributeValue("name");
                index.addColumn(column);
            }
            entity.addIndex(index);
        }

        //CheckConstraints
        Iterator checkConstraintsIter = element.elementIterator("CheckConstraint");
        while (checkConstraintsIter.hasNext()) {
            Element cElement = (Element) checkConstraintsIter.next();
            String constraint = cElement.attributeValue("name");
            Iterator ccIter = cElement.elementIterator("Column");
            while (ccIter.hasNext()) {
                String column = ((Element) ccIter.next()).attributeValue("name");
                // The key is stored with `put`, so if one constraint has several `Column`
                // children, only the last one is kept. A constraint with no `Column` children is
                // not recorded.
                entity.addCheckConstraint(constraint, column);
            }
        }

        Iterator commentIter = element.elementIterator("Comment");
        // If there are several `Comment` elements, each one overwrites the previous, so the last
        // one wins.
        while (commentIter.hasNext()) {
            String comment = ERElementHandlerUtil.getText((Element) commentIter.next());
            entity.setComment(comment);
        }

        Iterator extraDDLIterator = element.elementIterator("ExtraDDLClause");

        // As with comments, the last `ExtraDDLClause` element wins. Without one, the clause stays
        // null.
        while (extraDDLIterator.hasNext()) {
            String extraDDL = ERElementHandlerUtil.getText((Element) extraDDLIterator.next());
            entity.setExtraDDLClause(extraDDL);
        }
        return entity;
    }
}
