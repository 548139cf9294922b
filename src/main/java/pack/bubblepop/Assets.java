/*
 * Holds the game's images, sounds, preference keys and option values as static fields that every
 * screen shares. LoadScreen and AssetLoader fill the images and sounds, the option screens change
 * the settings, and Bubble and ScoreCounter read them while drawing. Nothing is loaded here, so
 * each object field stays null until the loaders run.
 */
package pack.bubblepop;

import com.game.framework.Image;
import com.game.framework.Sound;

public class Assets
{

    public static Image restartButton;
    public static Image scoreLabel;
    public static Image highLabel;
    public static Image gameEndPanel;
    public static Image newGameButton;
    public static Image endMenuButton;
    public static Image newRecordLabel;
    public static Image undoButton;

    public static Image menuButton1;
    public static Image menuButton2;
    public static Image menuButton3;
    public static Image returnButton;
    public static Image titleImage;

    public static String saveKey;
    public static String perfectSaveKey;
    public static String massiveSaveKey;
    public static String breakthruSaveKey;

    /**
     * Paired by index with onStates; MenuScreen reads each key from preferences into the matching
     * slot and gets 0 when the key is absent.
     */
    public static String[] onStateKeys = {"savedataon3", "savedataon4", "savedataon5", "savedataon6"};
    public static int maxLevel;
    public static int[] onStates = new int[4];
    public static String[] offStateKeys = {"savedataoff3", "savedataoff4", "savedataoff5", "savedataoff6"};
    public static int[] offStates = new int[4];

    /**
     * Kept between 3 and 6 by the option buttons.
     */
    public static int boardSize = 4;
    /**
     * Cycles from 0 to 4 in OptionsScreen and picks one of its five theme labels.
     */
    public static int themeIndex = 4;
    /**
     * Option toggles flip slots 1 to 4; LoadScreen sets all five to true.
     */
    public static boolean[] tileEnabled = new boolean[5];
    public static int currentLevel = 1;
    public static boolean soundEnabled;

    public static Image[] tileImages = new Image[6];
    public static String[] tileSoundNames = new String[]{"sred2", "sblue2", "sorange2", "sgreen2", "spurple2", "syellow2"};
    public static Sound pokeSound;
    public static Sound unlockSound;
    public static Sound highSound;
    public static Sound clickOnSound;
    public static Sound clickReleaseSound;
    public static Sound setSound;

    public static Image plusIcon;
    public static Image loadingImage;
    public static Image[] digitImages = new Image[10];
    /**
     * AssetLoader fills only slots 0 to 3.
     */
    public static Image[] backgrounds = new Image[6];
    public static Image backgroundImage;

    public static Image toggleOnImage;
    public static Image toggleOffImage;
    public static Image plusOnImage;
    public static Image minusOnImage;
    public static Image plusOffImage;
    public static Image minusOffImage;

    public static Image presetImage;

    public static Image backButton;

    public static Image starBlack;
    public static Image starYellow;

}
