/*
 * Builds the game's rune items and registers them with Forge's deferred item register under the
 * "deepsky" namespace. Each rune gets one item per tier it lists, named as the rune ID plus "_"
 * plus the tier. Every RegistryObject is also stored in a name-keyed map, so other code can find a
 * rune by ID and tier or collect every rune of one tier. That map is filled only by registerAll,
 * so getRune and getRunesByTier find nothing until it has run. The items themselves exist only
 * after Forge runs the suppliers queued on RUNES.
 */
package com.fenronia.runes;

import com.fenronia.items.RuneItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static state: the shared deferred register and the lookup map, which registerRune
 * writes and the two lookup methods read. Nothing guards the map against concurrent access, so
 * registration should finish before the lookups are used.
 */
public class ModRunes {
    /**
     * The suppliers queued here are not run during registerAll. Forge calls them later, during its
     * item registration, and only then is each RuneItem constructed. Entries must be added before
     * that registration takes place, so registerAll has to run early in mod setup.
     */
    public static final DeferredRegister<Item> RUNES = DeferredRegister.create(ForgeRegistries.ITEMS, "deepsky");

    // Registry pour lookup rapide
    private static final Map<String, RegistryObject<Item>> RUNE_REGISTRY = new HashMap<>();

    /**
     * Maps a tier string to a vanilla Rarity. The mapping loses detail: "super_rare", "epic",
     * "legendary" and "cursed" all become EPIC, so an item's Rarity cannot tell these four tiers
     * apart. The tier string itself is what RuneItem receives for that. As with any Java switch on
     * a String, a null tier throws NullPointerException.
     */
    private static Rarity getRarityForTier(String tier) {
        return switch (tier) {
            case "common" -> Rarity.COMMON;
            case "uncommon" -> Rarity.UNCOMMON;
            case "rare" -> Rarity.RARE;
            case "super_rare" -> Rarity.EPIC;
            case "epic" -> Rarity.EPIC;
            case "legendary" -> Rarity.EPIC;
            case "cursed" -> Rarity.EPIC;
            // An unrecognised tier does not fail. A misspelled tier such as "Rare" quietly gets
            // COMMON rarity, while its item is still registered under the misspelled name.
            default -> Rarity.COMMON;
        };
    }

    /**
     * Enregistre une rune avec ses tiers.
     */
    private static void registerRune(String runeId, String name, String description, Map<String, ? extends Number> tiers) {
        // Registers one item per map entry. Every caller passes a Map.of, which rejects null and
        // duplicate keys when it is built, so each tier appears at most once per rune. Map.of
        // gives no fixed iteration order, so the order in which one rune's tiers are queued is not
        // defined. Tier keys must be lowercase and free of characters that resource paths forbid,
        // because they become part of the registry name.
        for (Map.Entry<String, ? extends Number> tierEntry : tiers.entrySet()) {
            String tier = tierEntry.getKey();
            // Callers mix Integer and Double literals, and doubleValue turns both into one type.
            // For example 5 becomes 5.0, 1.25D stays 1.25, and -1 becomes -1.0. RuneItem decides
            // what a negative boost means.
            double boostValue = tierEntry.getValue().doubleValue();

            // For example, "kinetic_blade_rune" with tier "rare" gives "kinetic_blade_rune_rare".
            // getRune and getRunesByTier rebuild or match this exact format, so changing the
            // separator here breaks both.
            String registryName = runeId + "_" + tier;
            // The lambda captures runeId, tier, boostValue and description by value. When Forge
            // later invokes the supplier, every tier still builds its own RuneItem with its own
            // numbers. The rarity is also worked out only at that point.
            RegistryObject<Item> rune = RUNES.register(registryName,
                    () -> new RuneItem(runeId, tier, boostValue, description, getRarityForTier(tier)));

            // The map keeps the same name as the registry entry. If a rune ID and tier pair were
            // registered twice, HashMap.put would keep only the later RegistryObject.
            RUNE_REGISTRY.put(registryName, rune);
        }
    }

    /**
     * Enregistre toutes les runes du jeu.
     */
    public static void registerAll() {
        // === KINETIC BLADE RUNE ===
        registerRune("kinetic_blade_rune",
                "Rune de Lame Cinétique",
                "Améliore la force de frappe directe des lames.",
                Map.of(
                        "common", 5,
                        "uncommon", 10,
                        "rare", 15,
                        "super_rare", 20,
                        "epic", 30,
                        "legendary", 50
                ));

        // === REFLEX SYNAPSE RUNE ===
        registerRune("reflex_synapse_rune",
                "Rune de Synapse Réflexe",
                "Accélère le temps de réponse musculaire pour attaquer plus vite.",
                Map.of(
                        "common", 10,
                        "uncommon", 20,
                        "rare", 30,
                        "super_rare", 40,
                        "epic", 60,
                        "legendary", 100
                ));

        // === IMPACT FORCE RUNE ===
        registerRune("impact_force_rune",
                "Rune de Force d'Impact",
                "Optimise l'énergie cinétique lors du maniement des haches.",
                Map.of(
                        "common", 7,
                        "uncommon", 14,
                        "rare", 21,
                        "super_rare", 28,
                        "epic", 40,
                        "legendary", 65
                ));

        // === FIBER TENSION RUNE (Slow) ===
        registerRune("fiber_tension_rune",
                "Rune de Ralentissement",
                "Chance de ralentir l'ennemi lors d'une attaque.",
                Map.of(
                        "common", 10,
                        "uncommon", 20,
                        "rare", 35,
                        "super_rare", 50,
                        "epic", 75,
                        "legendary", 120
                ));

        // === SHOCKWAVE PULSE RUNE (Knockback) ===
        registerRune("shockwave_pulse_rune",
                "Rune de Pulsion d'Onde de Choc",
                "Amplifie la puissance de recul lors de chaque impact.",
                Map.of(
                        "common", 15,
                        "uncommon", 30,
                        "rare", 50,
                        "super_rare", 75,
                        "epic", 100,
                        "legendary", 200
                ));

        // === BLAST BUFFER RUNE ===
        registerRune("blast_buffer_rune",
                "Rune de Tampon de Déflagration",
                "Neutralise les ondes de choc provoquées par les explosions.",
                Map.of(
                        "common", 10,
                        "uncommon", 20,
                        "rare", 30,
                        "super_rare", 40,
                        "epic", 60,
                        "legendary", 90
                ));

        // === CELLULAR RECLAIM RUNE ===
        registerRune("cellular_reclaim_rune",
                "Rune de Récupération Cellulaire",
                "Extrait l'énergie vitale des ennemis pour soigner l'utilisateur.",
                Map.of(
                        "common", 2,
                        "uncommon", 4,
                        "rare", 6,
                        "super_rare", 8,
                        "epic", 12,
                        "legendary", 20
                ));

        // === CHITIN CRUSHER RUNE ===
        registerRune("chitin_crusher_rune",
                "Rune de Broyeur de Chitine",
                "Efficacité accrue contre les structures biologiques des insectes.",
                Map.of(
                        "common", 15,
                        "uncommon", 30,
                        "rare", 45,
                        "super_rare", 60,
                        "epic", 90,
                        "legendary", 150
                ));

        // === ANCHOR PROTOCOL RUNE ===
        registerRune("anchor_protocol_rune",
                "Rune de Protocole Ancre",
                "Stabilise la position de l'utilisateur pour annuler le recul subi.",
                Map.of(
                        "common", 10,
                        "uncommon", 25,
                        "rare", 40,
                        "super_rare", 60,
                        "epic", 80,
                        "legendary", 100
                ));

        // === TERMINATION SEQUENCE RUNE ===
        registerRune("termination_sequence_rune",
                "Rune de Séquence de Terminaison",
                "Analyse les faiblesses critiques pour achever les cibles affaiblies.",
                Map.of(
                        "common", 2,
                        "uncommon", 4,
                        "rare", 7,
                        "super_rare", 10,
                        "epic", 15,
                        "legendary", 25
                ));

        // === AQUATIC LUNG RUNE ===
        registerRune("aquatic_lung_rune",
                "Rune de Poumon Aquatique",
                "Optimise l'extraction d'oxygène en milieu liquide.",
                Map.of(
                        "common", 1.25D,
                        "uncommon", 1.5D,
                        "rare", 2.0D,
                        "super_rare", 4.0D,
                        "epic", 8.0D,
                        "legendary", -1D
                ));

        // === THERMAL SHIELD RUNE ===
        registerRune("thermal_shield_rune",
                "Rune de Bouclier Thermique",
                "Dissipe la chaleur extrême pour résister au feu.",
                Map.of(
                        "common", 15,
                        "uncommon", 30,
                        "rare", 50,
                        "super_rare", 70,
                        "epic", 90,
                        "legendary", -1
                ));

        // === DERMAL PLATING RUNE ===
        registerRune("dermal_plating_rune",
                "Rune de Placage Dermique",
                "Renforce la densité de la peau pour réduire les dégâts bruts.",
                Map.of(
                        "common", 5,
                        "uncommon", 10,
                        "rare", 20,
                        "super_rare", 30,
                        "epic", 45,
                        "legendary", -1
                ));

        // === ANTIDOTE BUFFER RUNE ===
        registerRune("antidote_buffer_rune",
                "Rune de Tampon Antidote",
                "Renforce le système immunitaire pour résister aux toxines.",
                Map.of(
                        "common", 20,
                        "uncommon", 40,
                        "rare", 60,
                        "super_rare", 80,
                        "epic", 95,
                        "legendary", -1
                ));

        // === VITAL SURGE RUNE ===
        registerRune("vital_surge_rune",
                "Rune de Surtension Vitale",
                "Augmente la capacité vitale maximale du porteur.",
                Map.of(
                        "common", 2,
                        "uncommon", 4,
                        "rare", 6,
                        "super_rare", 10,
                        "epic", 14,
                        "legendary", 20
                ));

        // === METABOLIC REGEN RUNE ===
        registerRune("metabolic_regen_rune",
                "Rune de Régénération Métabolique",
                "Accélère le processus de guérison naturelle du corps.",
                Map.of(
                        "common", 20,
                        "uncommon", 40,
                        "rare", 75,
                        "super_rare", 150,
                        "epic", 300,
                        "legendary", -1
                ));

        // === IMPACT DAMPENER RUNE ===
        registerRune("impact_dampener_rune",
                "Rune d'Amortisseur d'Impact",
                "Réduit les dégâts causés par les chutes.",
                Map.of(
                        "common", 15,
                        "uncommon", 30,
                        "rare", 50,
                        "super_rare", 75,
                        "epic", 90,
                        "legendary", -1
                ));

        // === CRYO INSULATION RUNE ===
        registerRune("cryo_insulation_rune",
                "Rune de Cryo-Isolation",
                "Protège contre les effets du froid extrême.",
                Map.of(
                        "common", 25,
                        "uncommon", 50,
                        "rare", 75,
                        "super_rare", 90,
                        "epic", 95,
                        "legendary", -1
                ));

        // === ADRENALINE RUSH RUNE ===
        registerRune("adrenaline_rush_rune",
                "Rune de Poussée d'Adrénaline",
                "Active des effets de boost d'urgence quand la vie est faible.",
                Map.of(
                        "common", 20,
                        "uncommon", 25,
                        "rare", 30,
                        "super_rare", 35,
                        "epic", 40,
                        "legendary", -1
                ));

        // === PROJECTILE DEFLECTOR RUNE ===
        registerRune("projectile_deflector_rune",
                "Rune de Déflecteur de Projectiles",
                "Protège contre les attaques à distance en déviant les projectiles.",
                Map.of(
                        "common", 10,
                        "uncommon", 20,
                        "rare", 35,
                        "super_rare", 50,
                        "epic", 75,
                        "legendary", -1
                ));

        // === LAST STAND RUNE ===
        registerRune("last_stand_rune",
                "Rune de Baroud d'Honneur",
                "Permet de survivre à un coup fatal avec une chance selon le tier.",
                Map.of(
                        "common", 5,
                        "uncommon", 10,
                        "rare", 20,
                        "super_rare", 30,
                        "epic", 50,
                        "legendary", -1
                ));

        // === PHOTOSYNTHESIS RUNE ===
        registerRune("photosynthesis_rune",
                "Rune de Photosynthèse",
                "Ralentit la consommation de faim au soleil.",
                Map.of(
                        "common", 15,
                        "uncommon", 30,
                        "rare", 50,
                        "super_rare", 75,
                        "epic", 90,
                        "legendary", -1
                ));

        // === NOCTURNAL METABOLISM RUNE ===
        registerRune("nocturnal_metabolism_rune",
                "Rune de Métabolisme Nocturne",
                "Ralentit la consommation de faim dans l'obscurité.",
                Map.of(
                        "common", 15,
                        "uncommon", 30,
                        "rare", 50,
                        "super_rare", 75,
                        "epic", 90,
                        "legendary", -1
                ));

        // === SHULKER SHELL RUNE ===
        registerRune("shulker_shell_rune",
                "Rune de Coquille de Shulker",
                "Réduit les dégâts subis lorsque vous êtes accroupi.",
                Map.of(
                        "common", 10,
                        "uncommon", 20,
                        "rare", 35,
                        "super_rare", 50,
                        "epic", 75,
                        "legendary", -1
                ));

        // === MAGNETIC PULL RUNE ===
        registerRune("magnetic_pull_rune",
                "Rune de Magnétisme",
                "Attire les objets au sol vers vous.",
                Map.of(
                        "common", 3,
                        "uncommon", 5,
                        "rare", 7,
                        "super_rare", 10,
                        "epic", 14,
                        "legendary", -1
                ));

        // === THERMAL SMELT RUNE ===
        registerRune("thermal_smelt_rune",
                "Rune de Traitement Thermique",
                "Cuit automatiquement les minerais minés.",
                Map.of(
                        "common", 15,
                        "uncommon", 30,
                        "rare", 50,
                        "super_rare", 75,
                        "epic", 100,
                        "legendary", -1
                ));

        // === LUCKY VEIN RUNE ===
        registerRune("lucky_vein_rune",
                "Rune de Veine Chanceuse",
                "Augmente la fortune lors du minage.",
                Map.of(
                        "common", 10,
                        "uncommon", 20,
                        "rare", 35,
                        "super_rare", 50,
                        "epic", 75,
                        "legendary", -1
                ));

        // === GRAVITY STABILIZER RUNE ===
        registerRune("gravity_stabilizer_rune",
                "Rune de Stabilisateur de Gravité",
                "Protège contre les dégâts de suffocation et les blocs qui tombent.",
                Map.of(
                        "common", 25,
                        "uncommon", 50,
                        "rare", 75,
                        "super_rare", 90,
                        "epic", 100,
                        "legendary", -1
                ));

        // === ANCIENT KNOWLEDGE RUNE ===
        registerRune("ancient_knowledge_rune",
                "Rune de Connaissance Ancestrale",
                "Augmente l'expérience reçue.",
                Map.of(
                        "common", 15,
                        "uncommon", 30,
                        "rare", 50,
                        "super_rare", 75,
                        "epic", 100,
                        "legendary", -1
                ));

        // === ENDURANCE MINING RUNE ===
        registerRune("endurance_mining_rune",
                "Rune de Souffle Durable",
                "Réduit ou annule les effets de Fatigue de Minage.",
                Map.of(
                        "common", 25,
                        "uncommon", 50,
                        "rare", 75,
                        "super_rare", 100,
                        "epic", 110,
                        "legendary", -1
                ));

        // === MOLECULAR DURABILITY RUNE ===
        registerRune("molecular_durability_rune",
                "Rune de Solidité Moléculaire",
                "Protège la durabilité des outils.",
                Map.of(
                        "common", 15,
                        "uncommon", 30,
                        "rare", 50,
                        "super_rare", 75,
                        "epic", 90,
                        "legendary", -1
                ));

        // === LIGHT STRIDE RUNE ===
        registerRune("light_stride_rune",
                "Rune de Foulée Légère",
                "Augmente la vitesse de déplacement.",
                Map.of(
                        "common", 10,
                        "uncommon", 20,
                        "rare", 35,
                        "super_rare", 50,
                        "epic", 75,
                        "legendary", -1
                ));

        // === AQUATIC PROPULSION RUNE ===
        registerRune("aquatic_propulsion_rune",
                "Rune d'Hydrodynamisme",
                "Augmente la vitesse de nage.",
                Map.of(
                        "common", 20,
                        "uncommon", 40,
                        "rare", 60,
                        "super_rare", 85,
                        "epic", 110,
                        "legendary", 150
                ));

        // === GOLDEN POOP RUNE ===
        registerRune("golden_poop_rune",
                "Rune de Caca Doré",
                "Permet un double saut avec particules marron.",
                Map.of(
                        "legendary", -1
                ));

        // === CURSED RUNES ===
        registerRune("starbound_curse_rune",
                "Rune Étoilée",
                "Vers l'infini et au-delà...",
                Map.of("cursed", -1));

        // Each of the seven curse runes registers a single "cursed" tier with a boost of -1.0.
        // This gives one item per curse, for example "rainbow_beacon_curse_rune_cursed", and
        // getRarityForTier gives it EPIC rarity.
        registerRune("rainbow_beacon_curse_rune",
                "Rune du Phare Chromatique",
                "Toutes les couleurs du monde convergent vers votre fin.",
                Map.of("cursed", -1));

        // Curse IDs still end in "_rune" like every other ID in registerAll. That ending is what
        // getRunesByTier relies on when it matches keys, so getRunesByTier("cursed") returns
        // exactly these single-tier curse items.
        registerRune("broken_mirror_curse_rune",
                "Rune du Miroir Brisé",
                "Votre reflet n'obéit plus aux lois de ce monde.",
                Map.of("cursed", -1));

        // The escaped quotes belong to the Java string only. The registry name is built from the
        // ID alone, so it contains no quote character.
        registerRune("floor_is_lava_curse_rune",
                "Rune \"The Floor is Lava\"",
                "Ne restez surtout pas planté là...",
                Map.of("cursed", -1));

        // A curse rune has only the "cursed" tier. Looking one up with any other tier, such as
        // getRune("phantom_stalker_curse_rune", "common"), returns null.
        registerRune("phantom_stalker_curse_rune",
                "Rune du Prédateur Invisible",
                "Avez-vous entendu ce bruit derrière vous ?",
                Map.of("cursed", -1));

        // Because the tier map has one entry, this call queues exactly one supplier and adds
        // exactly one map entry.
        registerRune("confetti_touch_curse_rune",
                "Rune du Toucher Confetti",
                "Tout ce qui brille n'est pas d'or... parfois, c'est juste du papier.",
                Map.of("cursed", -1));

        // This is the last registration in registerAll. Once the method returns, the lookup map
        // holds every rune and tier pair listed above.
        registerRune("repulsion_curse_rune",
                "Rune de l'Aimant Inversé",
                "Ce n'est pas vous, c'est eux... ils ne veulent plus vous voir.",
                Map.of("cursed", -1));
    }

    /**
     * Récupère une rune par son ID et tier.
     */
    public static RegistryObject<Item> getRune(String runeId, String tier) {
        // Rebuilds the same "id_tier" key that registerRune stored. HashMap.get returns null when
        // the key is missing: before registerAll has run, for a misspelled ID, or for a tier the
        // rune never listed. For example, getRune("golden_poop_rune", "common") is null because
        // that rune registers only "legendary". A non-null result is only a handle, and the Item
        // behind it exists only after Forge's registration has run.
        return RUNE_REGISTRY.get(runeId + "_" + tier);
    }

    /**
     * Récupère toutes les runes d'un tier.
     */
    public static List<RegistryObject<Item>> getRunesByTier(String tier) {
        // A fresh list is built on each call, so callers can change it without touching the
        // registry map.
        List<RegistryObject<Item>> runes = new ArrayList<>();
        // A linear scan over every registered entry; the map holds no index by tier. The order of
        // the result follows HashMap iteration, not registration order, and it may differ from one
        // build to the next.
        for (Map.Entry<String, RegistryObject<Item>> entry : RUNE_REGISTRY.entrySet()) {
            String key = entry.getKey();
            // Les IDs finissent par "_rune", ce qui évite que "rare" corresponde aussi à "super_rare"
            if (key.endsWith("_rune_" + tier)) {
                // With tier "legendary", the result includes runes whose legendary value is -1,
                // such as "golden_poop_rune_legendary". The method filters only by name and never
                // by boost value.
                runes.add(entry.getValue());
            }
        }
        // Never returns null. An unknown tier, or a call made before registerAll, gives an empty
        // list.
        return runes;
    }
}
