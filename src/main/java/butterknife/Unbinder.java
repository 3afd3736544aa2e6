package butterknife;

/** An unbinder contract to let go of all references to the bound target. */
public interface Unbinder {

  /** An unbinder that does nothing. */
  Unbinder EMPTY = new Unbinder() {
    @Override public void unbind() {
    }
  };

  void unbind();
}
