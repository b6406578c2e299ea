package uk.co.lanvevan.pokemon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start: launches main under Robolectric, then does the steps of -Dsteps (separated by ';'):
 * click:TEXT, longclick:TEXT, image:TEXT and add:TEXT (a list row's card image or + button), menu:TITLE, choose:TEXT (a dialog's button or item), type:TEXT (into the dialog),
 * pick:FILE (the file a document picker returns), scroll:N (the shown list to its row N), back, wait:SECONDS. After each it prints what the screen shows and writes target/screen-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h720dp")
public class AppStart {
    @Test
    public void run() throws Exception {
        Ui ui = Ui.start();
        String server = System.getProperty("imageserver", "");
        if (!server.isEmpty()) statemanager._setsetting(null, "imageBaseUrl", server);
        show(ui, 0, "start");
        String[] steps = System.getProperty("steps", "").split(";");
        for (int n = 0; n < steps.length; n++) {
            String step = steps[n].trim();
            if (step.isEmpty()) continue;
            String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
            String arg = step.substring(verb.length()).replaceFirst("^:", "");
            switch (verb) {
                case "click": ui.click(arg); break;
                case "longclick": ui.longClick(arg); break;
                case "image": ui.rowButton(arg, 0); break;
                case "add": ui.rowButton(arg, 1); break;
                case "menu": ui.menu(arg); break;
                case "choose": ui.choose(arg); break;
                case "type": ui.type(arg); break;
                case "back": ui.back(); break;
                case "scroll": ui.all(android.widget.ListView.class).get(0).setSelection(Integer.parseInt(arg)); ui.settle(); break;
                case "pick": ui.answer(android.app.Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(new java.io.File(arg)))); break;
                case "wait": ui.waitUntil(() -> false, Integer.parseInt(arg)); break;
                default: throw new IllegalArgumentException("unknown step " + step);
            }
            show(ui, n + 1, step);
        }
    }

    static void show(Ui ui, int n, String step) throws Exception {
        String file = "target/screen-" + n + ".png";
        ui.png(file);
        System.out.println("=== " + step + " (" + file + ")\n" + ui.screen());
    }
}
