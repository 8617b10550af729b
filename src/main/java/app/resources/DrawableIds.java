/*
 * Gives each drawable name a fixed int identifier, so other code can refer to an image or shape by
 * a named constant instead of a raw number. The values are all distinct and rise in the order the
 * fields are declared, mostly one apart with a few gaps. Fields given a value where they are
 * declared are compile-time constants that calling classes copy into their own code. The rest are
 * blank finals that get their value in the static block when the class is initialized, so callers
 * read those at run time.
 */
package app.resources;

/**
 * Holds only static fields; no code here reads or writes an instance.
 */
public final class DrawableIds {
  /**
   * A blank final with no initializer is not a constant variable, so it cannot serve as a switch
   * case label or an annotation value. The static block must assign it exactly once or the class
   * will not compile; it gets 2131165191, one below the 2131165192 on the next field.
   */
  public static final int abc_ab_share_pack_mtrl_alpha;

  /**
   * As a constant variable, 2131165192 is copied into each class that reads it when that class is
   * compiled. Changing it here therefore needs those classes recompiled, and reading it does not
   * start this class's initialization.
   */
  public static final int abc_action_bar_item_background_material = 2131165192;

  public static final int abc_btn_borderless_material;

  public static final int abc_btn_check_material;

  public static final int abc_btn_check_material_anim;

  /**
   * 2131165196 continues straight on from 2131165195, which the static block gives
   * abc_btn_check_material_anim, so inline and block-assigned values share one sequence.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131165196;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131165197;

  public static final int abc_btn_colored_material;

  public static final int abc_btn_default_mtrl_shape;

  public static final int abc_btn_radio_material;

  public static final int abc_btn_radio_material_anim;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131165202;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131165203;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165204;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165205;

  public static final int abc_cab_background_internal_bg;

  public static final int abc_cab_background_top_material;

  public static final int abc_cab_background_top_mtrl_alpha;

  public static final int abc_control_background_material = 2131165209;

  public static final int abc_dialog_material_background;

  public static final int abc_edit_text_material;

  public static final int abc_ic_ab_back_material = 2131165212;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131165213;

  public static final int abc_ic_clear_material = 2131165214;

  public static final int abc_ic_commit_search_api_mtrl_alpha;

  public static final int abc_ic_go_search_api_material = 2131165216;

  public static final int abc_ic_menu_copy_mtrl_am_alpha;

  public static final int abc_ic_menu_cut_mtrl_alpha;

  public static final int abc_ic_menu_overflow_material = 2131165219;

  public static final int abc_ic_menu_paste_mtrl_am_alpha;

  public static final int abc_ic_menu_selectall_mtrl_alpha;

  public static final int abc_ic_menu_share_mtrl_alpha;

  public static final int abc_ic_search_api_material = 2131165223;

  public static final int abc_ic_star_black_16dp = 2131165224;

  public static final int abc_ic_star_black_36dp = 2131165225;

  public static final int abc_ic_star_black_48dp = 2131165226;

  public static final int abc_ic_star_half_black_16dp = 2131165227;

  public static final int abc_ic_star_half_black_36dp = 2131165228;

  public static final int abc_ic_star_half_black_48dp = 2131165229;

  public static final int abc_ic_voice_search_api_material = 2131165230;

  public static final int abc_item_background_holo_dark = 2131165231;

  public static final int abc_item_background_holo_light = 2131165232;

  public static final int abc_list_divider_material = 2131165233;

  public static final int abc_list_divider_mtrl_alpha;

  public static final int abc_list_focused_holo = 2131165235;

  public static final int abc_list_longpressed_holo = 2131165236;

  public static final int abc_list_pressed_holo_dark = 2131165237;

  public static final int abc_list_pressed_holo_light = 2131165238;

  public static final int abc_list_selector_background_transition_holo_dark = 2131165239;

  public static final int abc_list_selector_background_transition_holo_light = 2131165240;

  public static final int abc_list_selector_disabled_holo_dark = 2131165241;

  public static final int abc_list_selector_disabled_holo_light = 2131165242;

  public static final int abc_list_selector_holo_dark = 2131165243;

  public static final int abc_list_selector_holo_light = 2131165244;

  /**
   * This field and the four after it get 2131165245 through 2131165249 in the static block,
   * filling the gap between abc_list_selector_holo_light at 2131165244 and
   * abc_scrubber_control_off_mtrl_alpha at 2131165250.
   */
  public static final int abc_menu_hardkey_panel_mtrl_mult;

  public static final int abc_popup_background_mtrl_mult;

  public static final int abc_ratingbar_indicator_material;

  public static final int abc_ratingbar_material;

  public static final int abc_ratingbar_small_material;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131165250;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165251;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165252;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131165253;

  public static final int abc_scrubber_track_mtrl_alpha = 2131165254;

  public static final int abc_seekbar_thumb_material;

  public static final int abc_seekbar_tick_mark_material;

  public static final int abc_seekbar_track_material;

  public static final int abc_spinner_mtrl_am_alpha;

  public static final int abc_spinner_textfield_background_material;

  public static final int abc_switch_thumb_material;

  public static final int abc_switch_track_mtrl_alpha;

  public static final int abc_tab_indicator_material;

  /**
   * 2131165263 sits between abc_tab_indicator_material (2131165262) and abc_text_cursor_material
   * (2131165264), both set in the static block, so a new value must not reuse a number from either
   * style of field.
   */
  public static final int abc_tab_indicator_mtrl_alpha = 2131165263;

  public static final int abc_text_cursor_material;

  public static final int abc_text_select_handle_left_mtrl_dark;

  public static final int abc_text_select_handle_left_mtrl_light;

  public static final int abc_text_select_handle_middle_mtrl_dark;

  public static final int abc_text_select_handle_middle_mtrl_light;

  public static final int abc_text_select_handle_right_mtrl_dark;

  public static final int abc_text_select_handle_right_mtrl_light;

  public static final int abc_textfield_activated_mtrl_alpha;

  public static final int abc_textfield_default_mtrl_alpha;

  public static final int abc_textfield_search_activated_mtrl_alpha;

  public static final int abc_textfield_search_default_mtrl_alpha;

  public static final int abc_textfield_search_material;

  /**
   * 2131165276 ends the unbroken run that starts at 2131165191; the next value, 2131165299, skips
   * the 22 numbers 2131165277 through 2131165298.
   */
  public static final int abc_vector_test = 2131165276;

  public static final int btn_checkbox_checked_mtrl = 2131165299;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165300;

  public static final int btn_checkbox_unchecked_mtrl = 2131165301;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165302;

  public static final int btn_radio_off_mtrl = 2131165303;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131165304;

  public static final int btn_radio_on_mtrl = 2131165305;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131165306;

  /**
   * 2131165350 follows 2131165306 and skips the 43 numbers in between.
   */
  public static final int notification_action_background = 2131165350;

  public static final int notification_bg = 2131165351;

  public static final int notification_bg_low = 2131165352;

  public static final int notification_bg_low_normal = 2131165353;

  public static final int notification_bg_low_pressed = 2131165354;

  public static final int notification_bg_normal = 2131165355;

  public static final int notification_bg_normal_pressed = 2131165356;

  /**
   * 2131165358 skips 2131165357, so the notification values are not fully consecutive.
   */
  public static final int notification_icon_background = 2131165358;

  public static final int notification_template_icon_bg = 2131165359;

  public static final int notification_template_icon_low_bg = 2131165360;

  public static final int notification_tile_bg = 2131165361;

  public static final int notify_panel_notification_icon_bg = 2131165362;

  /**
   * 2131165367 skips the four numbers 2131165363 through 2131165366 after
   * notify_panel_notification_icon_bg.
   */
  public static final int tooltip_frame_dark = 2131165367;

  public static final int tooltip_frame_light = 2131165368;

  static {
    // Runs once, during class initialization. Code outside the class that reads any of the blank
    // finals triggers that initialization first, so it sees the assigned values and not the
    // default zero. The assignments follow the same ascending order as the declarations.
    abc_ab_share_pack_mtrl_alpha = 2131165191;
    abc_btn_borderless_material = 2131165193;
    abc_btn_check_material = 2131165194;
    abc_btn_check_material_anim = 2131165195;
    abc_btn_colored_material = 2131165198;
    abc_btn_default_mtrl_shape = 2131165199;
    abc_btn_radio_material = 2131165200;
    abc_btn_radio_material_anim = 2131165201;
    abc_cab_background_internal_bg = 2131165206;
    abc_cab_background_top_material = 2131165207;
    abc_cab_background_top_mtrl_alpha = 2131165208;
    abc_dialog_material_background = 2131165210;
    abc_edit_text_material = 2131165211;
    abc_ic_commit_search_api_mtrl_alpha = 2131165215;
    abc_ic_menu_copy_mtrl_am_alpha = 2131165217;
    abc_ic_menu_cut_mtrl_alpha = 2131165218;
    abc_ic_menu_paste_mtrl_am_alpha = 2131165220;
    abc_ic_menu_selectall_mtrl_alpha = 2131165221;
    abc_ic_menu_share_mtrl_alpha = 2131165222;
    abc_list_divider_mtrl_alpha = 2131165234;
    abc_menu_hardkey_panel_mtrl_mult = 2131165245;
    abc_popup_background_mtrl_mult = 2131165246;
    abc_ratingbar_indicator_material = 2131165247;
    abc_ratingbar_material = 2131165248;
    abc_ratingbar_small_material = 2131165249;
    abc_seekbar_thumb_material = 2131165255;
    abc_seekbar_tick_mark_material = 2131165256;
    abc_seekbar_track_material = 2131165257;
    abc_spinner_mtrl_am_alpha = 2131165258;
    abc_spinner_textfield_background_material = 2131165259;
    abc_switch_thumb_material = 2131165260;
    abc_switch_track_mtrl_alpha = 2131165261;
    abc_tab_indicator_material = 2131165262;
    abc_text_cursor_material = 2131165264;
    abc_text_select_handle_left_mtrl_dark = 2131165265;
    abc_text_select_handle_left_mtrl_light = 2131165266;
    abc_text_select_handle_middle_mtrl_dark = 2131165267;
    abc_text_select_handle_middle_mtrl_light = 2131165268;
    abc_text_select_handle_right_mtrl_dark = 2131165269;
    abc_text_select_handle_right_mtrl_light = 2131165270;
    abc_textfield_activated_mtrl_alpha = 2131165271;
    abc_textfield_default_mtrl_alpha = 2131165272;
    abc_textfield_search_activated_mtrl_alpha = 2131165273;
    abc_textfield_search_default_mtrl_alpha = 2131165274;
    // The last block value, 2131165275, is one below abc_vector_test's 2131165276, so the
    // block-assigned values are interleaved with the inline ones rather than forming a separate
    // range.
    abc_textfield_search_material = 2131165275;
  }
}
