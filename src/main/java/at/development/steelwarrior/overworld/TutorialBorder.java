/*
 * Passes type 0 to GrassBorder; position and opened state go straight through, and all behaviour
 * is GrassBorder's.
 */
package at.development.steelwarrior.overworld;

/*** The grassland's tutorial border: a GrassBorder without a type, so it always lies flat. It
 * opens once the tutorial border pref reaches its number. */
public class TutorialBorder extends GrassBorder {

    public TutorialBorder(OverworldPlayScreen screen, float x, float y, boolean opened) {
        super(screen, x, y, opened, 0);
    }
}
