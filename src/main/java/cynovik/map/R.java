package cynovik.map;

public final class R {
  private R() {}

  public static final class drawable {
    public static final int ic_pro_lock = 2131231232;

      public static final int widget_00000 = 2131231708;

      public static final int widget_00001 = 2131231709;

      public static final int widget_00002 = 2131231710;

      public static final int widget_00003 = 2131231711;

      public static final int widget_00004 = 2131231712;

      public static final int widget_00005 = 2131231713;

      public static final int widget_00006 = 2131231714;

      public static final int widget_00007 = 2131231715;

      public static final int widget_00008 = 2131231716;

      public static final int widget_00009 = 2131231717;

      public static final int widget_00010 = 2131231718;

      public static final int widget_00011 = 2131231719;

      public static final int widget_00012 = 2131231720;

      public static final int widget_00013 = 2131231721;

      public static final int widget_00014 = 2131231722;

      public static final int widget_00015 = 2131231723;

      public static final int widget_00016 = 2131231724;

      public static final int widget_00017 = 2131231725;

      public static final int widget_00018 = 2131231726;

      public static final int widget_00019 = 2131231727;

      public static final int widget_00020 = 2131231728;

      public static final int widget_00021 = 2131231729;

      public static final int widget_00022 = 2131231730;

      public static final int widget_00023 = 2131231731;

      public static final int widget_00024 = 2131231732;

      public static final int widget_00025 = 2131231733;

      public static final int widget_00026 = 2131231734;

      public static final int widget_00027 = 2131231735;

      public static final int widget_00028 = 2131231736;

      public static final int widget_00029 = 2131231737;

      public static final int widget_00030 = 2131231738;

      public static final int widget_00031 = 2131231739;

      public static final int widget_00032 = 2131231740;

      public static final int widget_00033 = 2131231741;

      public static final int widget_00034 = 2131231742;

      public static final int widget_00035 = 2131231743;

      public static final int widget_00036 = 2131231744;

      public static final int widget_00037 = 2131231745;

      public static final int widget_00038 = 2131231746;

      public static final int widget_00039 = 2131231747;

      public static final int widget_00040 = 2131231748;

      public static final int widget_00041 = 2131231749;

      public static final int widget_00042 = 2131231750;

      public static final int widget_00043 = 2131231751;

      public static final int widget_00044 = 2131231752;

      public static final int widget_00045 = 2131231753;

      public static final int widget_00046 = 2131231754;

      public static final int widget_00047 = 2131231755;

      public static final int widget_00048 = 2131231756;

      public static final int widget_00049 = 2131231757;

      public static final int widget_00050 = 2131231758;

      public static final int widget_00051 = 2131231759;

      public static final int widget_00052 = 2131231760;

      public static final int widget_00053 = 2131231761;

      public static final int widget_00054 = 2131231762;

      public static final int widget_00055 = 2131231763;

      public static final int widget_00056 = 2131231764;

      public static final int widget_00057 = 2131231765;

      public static final int widget_00058 = 2131231766;

      public static final int widget_00059 = 2131231767;

      private drawable() {}
  }

  public static final class raw {
      public static final int map_fragment_shader = 2131886085;

      public static final int map_vertex_shader = 2131886086;

      public static final int snow_colors = 2131886088;

      public static final int vector_field_fo_fade_shader_f = 2131886089;

      public static final int vector_field_fo_fade_shader_v = 2131886090;

      public static final int vector_field_fo_shader_f = 2131886091;

      public static final int vector_field_fo_shader_v = 2131886092;

      public static final int vector_field_result_shader_f = 2131886093;

      public static final int vector_field_result_shader_v = 2131886094;

      public static final int wind_colors = 2131886095;

      private raw() {}
  }

    public static final class string {
        public static final int app_name = 2131951664;

        private string() {
        }
    }
}
