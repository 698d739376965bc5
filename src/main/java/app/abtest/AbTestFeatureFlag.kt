/*
 * Exposes each numeric A/B-test variant as an IntPref read from the given SharedPreferences. Four
 * lookups switch on the same variant: the preference key and second IntPref argument in the
 * constructor, and the title and default value in the overrides. Adding an experiment means adding
 * a branch to each lookup.
 */
package app.abtest

import android.content.SharedPreferences
import app.prefs.IntPref

/**
 * The variant is kept as a property because both overrides switch on it after construction.
 */
class AbTestFeatureFlag(
    prefs: SharedPreferences,
    val variant: Int,
) : IntPref(
    prefs, when (variant) {
        /**
         * Variants 0 to 23 each get a distinct key, and any other value passes the same key as
         * variant 0.
         */
        0 -> "ab_ads_banner"
        1 -> "ab_ads_full_screen"
        2 -> "ab_new_visit_ads"
        3 -> "ab_ads_screen_home"
        4 -> "ab_ads_carousel"
        5 -> "ab_onboarding_carousel_vs_month"
        6 -> "ab_hours_selected"
        7 -> "month_forecast_position"
        8 -> "ab_blackfriday_sale"
        9 -> "ab_paywall_no_timer"
        10 -> "map_widget_position"
        11 -> "ab_prate_on_main"
        12 -> "ab_main_screen_banner_alternative_text"
        13 -> "ab_banner_on_main"
        14 -> "ab_banner_on_map"
        15 -> "ab_pro_health"
        16 -> "ab_pro_hour_forecast"
        17 -> "ab_pro_prate"
        18 -> "ab_pro_pressure"
        19 -> "ab_radar_hint"
        20 -> "ab_buy_pro_on_start"
        21 -> "ab_hurricane_tooltip"
        22 -> "ab_tabs_on_main"
        23 -> "ab_upsale_windy"
        else -> "ab_ads_banner"
    }, when (variant) {
        // The second IntPref argument is 1 for variants 5, 7, 10, 11, 13, 15, 16, 17, 18 and 21,
        // and 0 for every other variant, including unlisted ones.
        0 -> 0
        1 -> 0
        2 -> 0
        3 -> 0
        4 -> 0
        5 -> 1
        6 -> 0
        7 -> 1
        8 -> 0
        9 -> 0
        10 -> 1
        11 -> 1
        12 -> 0
        13 -> 1
        14 -> 0
        15 -> 1
        16 -> 1
        17 -> 1
        18 -> 1
        19 -> 0
        20 -> 0
        21 -> 1
        22 -> 0
        23 -> 0
        else -> 0
    }
) {
    override fun getTitle(): String =
        when (variant) {
            // Variant 23 has no branch of its own here, so it and any unlisted variant get the
            // final title.
            0 -> "Управление баннерной рекламой"
            1 -> "Управление полноэкранной рекламой"
            2 -> "Управление рекламой при входе в апп"
            3 -> "Управление рекламой на главной"
            4 -> "Порядок рекламы в карусели на пейволле"
            5 -> "Что-то старое и не используемое"
            6 -> "Убираем переключатель 1ч/3ч, режим в 1ч"
            7 -> "Положение месячного прогноза на экране"
            8 -> "Отображаем пейволл для черной пятницы"
            9 -> "Прячем счетчик на пейволле"
            10 -> "Положение виджета карты на главной"
            11 -> "Алерт радаров на главной"
            12 -> "Альтернативные текст для баннера на главной"
            13 -> "Про баннер на главной, 0 - выключен, 1 - в блоке Now, 2 - в шапке экрана"
            14 -> "Про-баннер на карте"
            15 -> "Раздел здоровья становится платным"
            16 -> "Переключние часового прогноза для про, 0 - для всех, 1 - для про"
            17 -> "Выбор осадков на карте только для про"
            18 -> "Расширенный график давления для про"
            19 -> "Подсказка в блоке выбора типа осадков на карте"
            20 -> "Показываем экран покупки на старте"
            21 -> "Показываем подсказку на экране ураганов"
            22 -> "Режим табов"
            else -> "Кнопка редиректа в винди в пине на карте"
        }
    override fun getDefaultValue(): Int =
        when (variant) {
            // Only six variants set their own default: 1 and 3 give 4, 2 and 13 give 3, and 11 and
            // 15 give 1, while any other variant, such as 7, gives 2.
            1 -> 4
            2 -> 3
            3 -> 4
            11 -> 1
            13 -> 3
            15 -> 1
            else -> 2
        }
}
