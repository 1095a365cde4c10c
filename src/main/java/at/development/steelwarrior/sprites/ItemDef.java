package at.development.steelwarrior.sprites;

/**
 * What PlayScreen.spawnItem queues in itemsToSpawn.
 */
public class ItemDef {
}
