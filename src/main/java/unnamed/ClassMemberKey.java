/*
 * Serves as a value key pairing a Class with a member name, so keys built from the same owner and
 * name are equal and hash alike and work in hash maps and sets. Either field may be null.
 */
package unnamed;

public class ClassMemberKey {
    public final Class<?> owner;
    public final String name;

    public ClassMemberKey(Class<?> owner, String name) {
        this.owner = owner;
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;
        ClassMemberKey that = (ClassMemberKey) o;
        if (this.owner == null) {
            if (that.owner != null) return false;
        } else if (!this.owner.equals(that.owner)) return false;
        if (this.name == null) {
            if (that.name != null) return false;
        } else if (!this.name.equals(that.name)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines both fields with the usual 31-multiplier scheme, counting null as 0, which
        // matches the null handling in equals.
        int result = 1;
        result = 31 * result + ((this.owner == null) ? 0 : this.owner.hashCode());
        result = 31 * result + ((this.name == null) ? 0 : this.name.hashCode());
        return result;
    }
}
