package gt.app.cutpaste;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
