/*
 * Holds a static table of force-stop and confirm button labels keyed by language code, and picks
 * out the ones for the device's current language. loadForLocale fills two parallel lists, stop
 * labels and confirm labels, which the click handlers search for in the settings screens. The
 * dispatcher reloads them at the start of each run, so a language change between runs is picked
 * up.
 */
package space.accessibility.dispatch;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.smart.applock.utils.Logger2;

/**
 * 强制停止按钮文字保存
 */
public class ForceStopLabels {

    /**
     * Filled once by the static initializer; 60 is only the starting capacity.
     */
    static ArrayList<LabelEntry> presets = new ArrayList<>(60);

    private List<String> stopTexts = new ArrayList<>();

    private List<String> confirmTexts = new ArrayList<>();

    /**
     * Returns the live list, which loadForLocale clears and refills, rather than a copy.
     */
    List<String> getConfirmTexts() {
        return confirmTexts;
    }

    List<String> getStopTexts() {
        return stopTexts;
    }

    /**
     * With no matching entry both lists stay empty, so the handlers find no button and move on to
     * the next package.
     */
    void loadForLocale() {
        stopTexts.clear();
        confirmTexts.clear();
        Locale locale = Locale.getDefault();
        Logger2.info(">>>>>>>>>>>> curentLocal : %s", locale.toString());
        // Only the language part is compared, so zh_CN and zh_TW both get every "zh" entry and the
        // region plays no part.
        String language = locale.getLanguage();
        for (LabelEntry info : presets) {
            // Exact, case-sensitive match against each entry's code. Entries are added in table
            // order, so several entries for one language give several candidate labels.
            if (info.locale.equals(language)) {
                stopTexts.add(info.stopLabel);
                confirmTexts.add(info.confirmLabel);
            }
        }
    }

    static {

        // Chinese - 中文
        presets.add(new LabelEntry("zh", "强行停止", "确定"));
        // Five "zh" entries give five stop labels. Their confirm labels repeat, which only means
        // the same text is searched more than once.
        presets.add(new LabelEntry("zh", "停止运行", "确定"));
        presets.add(new LabelEntry("zh", "强制停止", "确定"));
        presets.add(new LabelEntry("zh", "強制停止", "確定"));
        // Japanese shares its stop label with one Chinese entry but pairs it with a different
        // confirm text.
        presets.add(new LabelEntry("ja", "強制停止", "OK"));
        presets.add(new LabelEntry("zh", "结束运行", "确定"));

        presets.add(new LabelEntry("af", "Dwing stop", "OK"));
        presets.add(new LabelEntry("az", "Məcburən dayansın", "OK"));
        presets.add(new LabelEntry("in", "Paksa berhenti", "Oke"));
        presets.add(new LabelEntry("ms", "Henti paksa", "OK"));
        presets.add(new LabelEntry("ca", "Força l'aturada", "D'acord"));
        presets.add(new LabelEntry("cs", "Vynutit ukončení", "OK"));
        presets.add(new LabelEntry("da", "Tving til at standse", "OK"));
        presets.add(new LabelEntry("de", "Beenden erzwingen", "OK"));
        presets.add(new LabelEntry("et", "Sunni peatuma", "OK"));
        // English has one entry; the "rm" entry below reuses the same English labels.
        presets.add(new LabelEntry("en", "Force stop", "OK"));
        presets.add(new LabelEntry("es", "Forzar detención", "Aceptar"));
        presets.add(new LabelEntry("eu", "Behartu gelditzera", "Ados"));
        presets.add(new LabelEntry("fil", "Sapilitang pagtigil", "OK"));
        presets.add(new LabelEntry("fr", "Forcer l'arrêt", "OK"));
        presets.add(new LabelEntry("gl", "Forzar parada", "Aceptar"));
        presets.add(new LabelEntry("hr", "Prisilno zaustavi", "U redu"));
        presets.add(new LabelEntry("zu", "Phoqelela ukuma", "KULUNGILE"));
        presets.add(new LabelEntry("is", "Þvinga fram lokun", "Í lagi"));
        presets.add(new LabelEntry("it", "Termina", "OK"));
        presets.add(new LabelEntry("sw", "Komesha kwa lazima", "Sawa"));
        presets.add(new LabelEntry("lv", "Forsēt apturēšanu", "Labi"));
        presets.add(new LabelEntry("lt", "Sustabdyti", "Gerai"));
        presets.add(new LabelEntry("hu", "Kényszerített leállítás", "OK"));
        presets.add(new LabelEntry("nl", "Nu stoppen", "OK"));
        presets.add(new LabelEntry("uz", "Majburan to\u2018xtatish", "OK"));
        presets.add(new LabelEntry("pl", "Wymuś zatrzymanie", "OK"));
        presets.add(new LabelEntry("pt", "Forçar parada", "OK"));
        presets.add(new LabelEntry("ro", "Opri\u021bi for\u0163at", "OK"));
        presets.add(new LabelEntry("rm", "Force stop", "OK"));
        presets.add(new LabelEntry("sq", "Ndalo me forcë", "Në rregull"));
        presets.add(new LabelEntry("sk", "Vynútiť zastavenie", "OK"));
        presets.add(new LabelEntry("sl", "Prisilna ustavitev", "V redu"));
        presets.add(new LabelEntry("fi", "Pakota lopetus", "OK"));
        presets.add(new LabelEntry("sv", "Tvingad avslutning", "OK"));
        presets.add(new LabelEntry("vi", "Buộc dừng", "OK"));
        presets.add(new LabelEntry("tr", "Durmaya zorla", "Tamam"));
        presets.add(new LabelEntry("el", "Αναγκαστική διακοπή", "OK"));
        presets.add(new LabelEntry("bg", "Принудително спиране", "OK"));
        presets.add(new LabelEntry("ky", "Мажбурлап токтотуу", "Жарайт"));
        presets.add(new LabelEntry("kk", "Күштеп тоқтату", "Жарайды"));
        presets.add(new LabelEntry("mk", "Исклучи присилно", "Во ред"));
        presets.add(new LabelEntry("mn", "Хүчээр зогсоох", "Тийм"));
        // Russian and Ukrainian hold a single-word label. The accessibility text search matches
        // case-insensitively on containment, so a button whose longer text contains that word also
        // matches.
        presets.add(new LabelEntry("ru", "Остановить", "OK"));
        presets.add(new LabelEntry("sr",
                "\u041f\u0440\u0438\u043d\u0443\u0434\u043d\u043e \u0437\u0430\u0443\u0441\u0442\u0430\u0432\u0438",
                "Потврди"));
        presets.add(new LabelEntry("uk", "Зупинити", "OK"));
        presets.add(new LabelEntry("ka", "ძალით შეჩერება", "კარგი"));
        presets.add(new LabelEntry("hy", "Ստիպողաբար դադարեցնել", "Լավ"));
        presets.add(new LabelEntry("iw", "אלץ עצירה", "אישור"));
        presets.add(new LabelEntry("ur", "زبردستی روکیں", "ٹھیک ہے"));
        presets.add(new LabelEntry("ar", "فرض الإيقاف", "موافق"));
        presets.add(new LabelEntry("fa", "توقف اجباری", "تأیید"));
        presets.add(new LabelEntry("am", "በሃይል ማቆም", "እሺ"));
        presets.add(new LabelEntry("ko", "강제 종료", "확인"));
    }

    /**
     * The entity of for label
     */
    static class LabelEntry {

        /**
         * target locale
         */
        String locale;

        /**
         * The force stop button label
         */
        String stopLabel;

        /**
         * The confirm label
         */
        String confirmLabel;

        /**
         * Stores the three values as given with no checks, so a null locale would make
         * loadForLocale throw.
         */
        public LabelEntry(String locale, String stopLabel, String confirmLabel) {
            this.locale = locale;
            this.stopLabel = stopLabel;
            this.confirmLabel = confirmLabel;

        }
    }
}
