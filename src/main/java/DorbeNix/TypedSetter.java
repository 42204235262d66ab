/*
 * Value record fixed at construction to type id 41 and flags 192; appendString passes slot 0 to
 * setValue, appendLong slot 1.
 */
package DorbeNix;

class TypedSetter extends ValueRecord {

    public TypedSetter() {
        setTypeId(this.typeId(41L));
        this.setFlags(192);
    }

    public void appendString(String s) {
        this.setValue(this.fromString(s), 0);
    }

    public void appendLong(long v) {
        this.setValue(this.fromLong(v), 1);
    }
}
