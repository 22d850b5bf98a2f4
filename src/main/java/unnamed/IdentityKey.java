/*
 * Value key built from five nullable strings. Equality compares each field with
 * ObjectUtils.areEqual, and the hash uses a null-tolerant 31-multiplier scheme over the same five
 * fields.
 */
package unnamed;

public final class IdentityKey {

  public final String first;
  public final String second;
  public final String third;
  public final String fourth;
  public final String fifth;

  public IdentityKey(
      String first,
      String second,
      String third,
      String fourth,
      String fifth) {
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
  }

  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // The instanceof test also rejects null, so equals never dereferences a null argument.
    if (!(obj instanceof IdentityKey)) {
      return false;
    }
    IdentityKey identityKey = (IdentityKey) obj;
    return ObjectUtils.areEqual(this.first, identityKey.first)
        && ObjectUtils.areEqual(this.second, identityKey.second)
        && ObjectUtils.areEqual(this.third, identityKey.third)
        && ObjectUtils.areEqual(this.fourth, identityKey.fourth)
        && ObjectUtils.areEqual(this.fifth, identityKey.fifth);
  }

  public int hashCode() {
    String first = this.first;
    // Starts from 17 × 31 = 527 and adds each field's hash, multiplying by 31 before every later
    // field; a null field adds 0. Example: all fields null gives 527 × 31⁴ = 486695567. Non-null
    // values may overflow int and wrap, which is harmless for hashing.
    int hash = (527 + (first != null ? first.hashCode() : 0)) * 31;
    String second = this.second;
    hash = (hash + (second != null ? second.hashCode() : 0)) * 31;
    String third = this.third;
    hash = (hash + (third != null ? third.hashCode() : 0)) * 31;
    String fourth = this.fourth;
    hash = (hash + (fourth != null ? fourth.hashCode() : 0)) * 31;
    String fifth = this.fifth;
    return hash + (fifth != null ? fifth.hashCode() : 0);
  }
}
