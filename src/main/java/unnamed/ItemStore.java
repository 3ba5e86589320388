/*
 * Contract for listing, inserting and removing named records within a segment.
 */
package unnamed;

import java.util.List;

public interface ItemStore {
    List<Record> listItems(SegmentPath segment);

    void insertItem(CaseInsensitiveStringList segment, Record record);

    void removeItem(CaseInsensitiveStringList segment, String itemName) throws ClassNotFoundException;
}
