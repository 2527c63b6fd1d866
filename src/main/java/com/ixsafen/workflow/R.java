package com.ixsafen.workflow;

public final class R {
  private R() {
  }

  public static final class Id {
    public static int fragment_container = 2131428312;
    public static int progress_circular = 2131429214;
    public static int subtitle = 2131429553;
    public static int title = 2131429768;
    public static int watermark = 2131430208;

    private Id() {
    }
  }

  public static final class layout {
    public static int ixsafen_orchestration_fragment = 2131624441;
    public static int workflow_loading_fragment = 2131624671;

    private layout() {
    }
  }
}
