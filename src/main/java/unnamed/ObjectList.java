/*
 * Keeps objects in insertion order in an array created with five slots on the first add and
 * enlarged by five whenever full; get returns null when the index is out of range or nothing was
 * added.
 */
package unnamed;

public final class ObjectList {

    private Object [] objects = null;
    private int objectCount = 0;

    public ObjectList() {
    }

    public final void add(Object that) {
        if (this.objects == null) {
            this.objects = new Object[5];
        }
        // On the sixth add, count 5 equals length 5, so the contents move to a 10-slot array.
        if (this.objectCount >= this.objects.length) {
            Object[] newArr = new Object[(this.objects.length + 5)];
            System.arraycopy(this.objects, 0, newArr, 0, this.objects.length);
            this.objects = newArr;
        }
        this.objects[this.objectCount] = that;
        this.objectCount++;
    }

    public final Object get(int ix) {
        if (this.objects == null) {
            return null;
        }
        if (ix >= this.objectCount || ix < 0) {
            return null;
        }
        return this.objects[ix];
    }

    public final int size() {
        return this.objectCount;
    }
}
