/*
 * Immutable result of one permission request: its name, whether it was granted, and whether a
 * rationale should be shown. Equality and hashing use all three fields, and a null name throws in
 * both.
 */
package app.permission.rx;

public class Permission {
    public final boolean granted;
    public final String name;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The exact-class check means a subclass instance never equals a Permission, even when its
        // fields match.
        if (o == null || Permission.class != o.getClass()) {
            return false;
        }
        Permission that = (Permission) o;
        if (this.granted != that.granted) {
            return false;
        }
        if (this.shouldShowRequestPermissionRationale != that.shouldShowRequestPermissionRationale) {
            return false;
        }
        return this.name.equals(that.name);
    }

    @Override
    public int hashCode() {
        // With h as the name's hash, granted true and rationale false, this gives (h*31+1)*31+0.
        return (((this.name.hashCode() * 31) + (this.granted ? 1 : 0)) * 31) + (this.shouldShowRequestPermissionRationale ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Permission{name='");
        sb.append(this.name);
        sb.append('\'');
        sb.append(", granted=");
        sb.append(this.granted);
        sb.append(", shouldShowRequestPermissionRationale=");
        sb.append(this.shouldShowRequestPermissionRationale);
        sb.append('}');
        return sb.toString();
    }
}
