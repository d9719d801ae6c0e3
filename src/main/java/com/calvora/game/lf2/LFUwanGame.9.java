package com.calvora.game.lf2;

import com.calvora.game.AbstractUwanGame;
import com.calvora.game.AbstractUwanMenu;
import com.calvora.game.lf2.enemy.MonsterEnemy;
import com.calvora.game.util.MultipleWavs;
import com.calvora.game.util.UwanUtility;
import com.calvora.system.SystemImage;

public final class LFUwanGame extends AbstractUwanGame {
    private final static int[] defaultStageCounts = {7, 3};
    
    public static int[] stages = new int[2];
    
    private AbstractUwanMenu menu;
    
    public SystemImage[] images;
    private static final int[] bulletSizes;
    
    public static int chapterIndex;
    
    public static int difficulty;
    
    private final static int[] chapterStages;
    
    public static int currentFighterIndex;
    
    private int bossPhase;
    
    private static int lastStageTime;
    
    public static MultipleWavs funnelMultipleWavs;
    
    public static MultipleWavs funnelSMultipleWavs;
    
    public static MultipleWavs gnMissileMultipleWavs;
    
    public static MultipleWavs eballMultipleWavs;
    
    public static MultipleWavs tempestMissileMultipleWavs;
    
    public static MultipleWavs tempestPowerShotMultipleWavs;
    
    public static MultipleWavs desertMissileMultipleWavs;
    
    public static MultipleWavs desertSpreadshotMultipleWavs;
    
    public static MultipleWavs coinMultipleWavs;
    
    public static MultipleWavs lockFireBallMultipleWavs;
    
    public static MultipleWavs lockMissileMultipleWavs;
    
    public static MultipleWavs lockLaserMultipleWavs;
    
    public static MultipleWavs missileMultipleWavs;
    
    @Override
    public final boolean loadResource(int progress) {
        // Step 2 drops sounds that the current fighter never uses before the stage resources are
        // queued, so memory is freed ahead of the large load.
        if (progress == 2) {
            // Wav slot 14 is kept for fighters 1, 4, 5 and 9 and released for every other index.
            if (currentFighterIndex != 1 && currentFighterIndex != 9 && currentFighterIndex != 4 && currentFighterIndex != 5) {
                su.releaseWav(14);
            }
            
            // Each block below frees the sound sets owned by one fighter index, so adding a
            // fighter means adding a matching block here and a case in loadWavResource.
            if (currentFighterIndex != 0) {
                lockLaserMultipleWavs.releaseAllWavs();
                missileMultipleWavs.releaseAllWavs();
            }
            
            if (currentFighterIndex != 1) {
                lockMissileMultipleWavs.releaseAllWavs();
            }
            
            if (currentFighterIndex != 2) {
                su.releaseWav(13);
                lockFireBallMultipleWavs.releaseAllWavs();
            }
            
            if (currentFighterIndex != 3) {
                su.releaseWav(16);
                gnMissileMultipleWavs.releaseAllWavs();
            }
            
            if (currentFighterIndex != 4) {
                eballMultipleWavs.releaseAllWavs();
            }
            
            if (currentFighterIndex != 5) {
                funnelMultipleWavs.releaseAllWavs();
            }
            
            if (currentFighterIndex != 6) {
                desertMissileMultipleWavs.releaseAllWavs();
                desertSpreadshotMultipleWavs.releaseAllWavs();
                su.releaseWav(20);
                su.releaseWav(21);
            }
            
            if (currentFighterIndex != 7) {
                tempestMissileMultipleWavs.releaseAllWavs();
                tempestPowerShotMultipleWavs.releaseAllWavs();
                su.releaseWav(19);
            }
            
            // Order fixes the indices used once loading finishes: 0..2 are images, 3 is boss
            // audio, and the .atk tables start at 4 in a, b, c groups of 49 (128..176), read back
            // by the nested loop in that order.
            String[] stageResources = {
                "/1.png",
                
                "/2.png",
                
                "/4.png",
                
                "/boss" + chapterIndex + UwanUtility.getAudioFormat(),
                
                "/128a.atk",
                "/129a.atk",
                "/130a.atk",
                "/131a.atk",
                "/132a.atk",
                "/133a.atk",
                "/134a.atk",
                "/135a.atk",
                "/136a.atk",
                "/137a.atk",
                "/138a.atk",
                "/139a.atk",
                "/140a.atk",
                "/141a.atk",
                "/142a.atk",
                "/143a.atk",
                "/144a.atk",
                "/145a.atk",
                "/146a.atk",
                "/147a.atk",
                "/148a.atk",
                "/149a.atk",
                "/150a.atk",
                "/151a.atk",
                "/152a.atk",
                "/153a.atk",
                "/154a.atk",
                "/155a.atk",
                "/156a.atk",
                "/157a.atk",
                "/158a.atk",
                "/159a.atk",
                "/160a.atk",
                "/161a.atk",
                "/162a.atk",
                "/163a.atk",
                "/164a.atk",
                "/165a.atk",
                "/166a.atk",
                "/167a.atk",
                "/168a.atk",
                "/169a.atk",
                "/170a.atk",
                "/171a.atk",
                "/172a.atk",
                "/173a.atk",
                "/174a.atk",
                "/175a.atk",
                "/176a.atk",
                
                "/128b.atk",
                "/129b.atk",
                "/130b.atk",
                "/131b.atk",
                "/132b.atk",
                "/133b.atk",
                "/134b.atk",
                "/135b.atk",
                "/136b.atk",
                "/137b.atk",
                "/138b.atk",
                "/139b.atk",
                "/140b.atk",
                "/141b.atk",
                "/142b.atk",
                "/143b.atk",
                "/144b.atk",
                "/145b.atk",
                "/146b.atk",
                "/147b.atk",
                "/148b.atk",
                "/149b.atk",
                "/150b.atk",
                "/151b.atk",
                "/152b.atk",
                "/153b.atk",
                "/154b.atk",
                "/155b.atk",
                "/156b.atk",
                "/157b.atk",
                "/158b.atk",
                "/159b.atk",
                "/160b.atk",
                "/161b.atk",
                "/162b.atk",
                "/163b.atk",
                "/164b.atk",
                "/165b.atk",
                "/166b.atk",
                "/167b.atk",
                "/168b.atk",
                "/169b.atk",
                "/170b.atk",
                "/171b.atk",
                "/172b.atk",
                "/173b.atk",
                "/174b.atk",
                "/175b.atk",
                "/176b.atk",
                
                "/128c.atk",
                "/129c.atk",
                "/130c.atk",
                "/131c.atk",
                "/132c.atk",
                "/133c.atk",
                "/134c.atk",
                "/135c.atk",
                "/136c.atk",
                "/137c.atk",
                "/138c.atk",
                "/139c.atk",
                "/140c.atk",
                "/141c.atk",
                "/142c.atk",
                "/143c.atk",
                "/144c.atk",
                "/145c.atk",
                "/146c.atk",
                "/147c.atk",
                "/148c.atk",
                "/149c.atk",
                "/150c.atk",
                "/151c.atk",
                "/152c.atk",
                "/153c.atk",
                "/154c.atk",
                "/155c.atk",
                "/156c.atk",
                "/157c.atk",
                "/158c.atk",
                "/159c.atk",
                "/160c.atk",
                "/161c.atk",
                "/162c.atk",
                "/163c.atk",
                "/164c.atk",
                "/165c.atk",
                "/166c.atk",
                "/167c.atk",
                "/168c.atk",
                "/169c.atk",
                "/170c.atk",
                "/171c.atk",
                "/172c.atk",
                "/173c.atk",
                "/174c.atk",
                "/175c.atk",
                "/176c.atk",
                
            };
            
            // Add difficulty string for script files
            for (int i = 0; i < stageResources.length; i++) {
                // Only .atk script names get the difficulty prefix; images and boss audio stay
                // shared across difficulties.
                if (stageResources[i].endsWith(".atk")) {
                    // For example "/128a.atk" becomes "/" + getDifficultyName() + "/128a.atk", so
                    // each difficulty reads its own script folder.
                    stageResources[i] = "/" + getDifficultyName() + stageResources[i];
                }
            }
            
            // Group 7 is read back in the progress > 2 branch once isLoaded(7) reports it done.
            uu.setupLoading(7, stageResources);
            return false;
        }
        
        // Loading runs as a chain over later calls: group 7 (stage data) starts group 8 through
        // startStageLoading, group 8 queues group 9 (fighter art), and only group 9 finishing
        // returns true.
        if (progress > 2 && uu.isLoaded(7)) {
            String[] fileNames = uu.getLoadedResourceStrings();
            byte[] fileBytes[] = uu.loadedB2D;
            
            images[1] = su.loadImage(fileNames[0], fileBytes[0]);
            images[2] = su.loadImage(fileNames[1], fileBytes[1]);
            images[4] = su.loadImage(fileNames[2], fileBytes[2]);
            
            su.m4aLoad(fileBytes[3], 1, -1);
            
            // The first dimension of 3 matches the a, b and c script groups.
            MonsterEnemy.frames = new short[3][MonsterEnemy.images.length][][];
            // s starts at 4 because fileNames[0..3] hold the three images and the boss audio; with
            // 49 entries per set, set m begins at 4 + 49*m.
            for (int m = 0, s = 4; m < 3; m++) {
                // The inner bound is MonsterEnemy.images.length, so it has to equal the 49 files
                // per group in stageResources or s drifts into the next group or past the end.
                for (int j = 0; j < MonsterEnemy.frames[m].length; j++, s++) {
                    MonsterEnemy.frames[m][j] = uu.loadShortTable(fileNames[s], fileBytes[s]);
                }
            }
            
            // The boss phase starts from the difficulty value, so a higher difficulty begins at a
            // later phase.
            bossPhase = difficulty;
            
            // Dropping the loaded byte arrays before gc lets their memory be reclaimed before the
            // next group loads.
            uu.loadedB2D = null;
            
            su.gc();
            startStageLoading();
            
            return false;
        } else if (progress > 2 && uu.isLoaded(8)) {
            loadStageResources();
            
            // The three card images follow the chosen fighter, while the launch, jet and bomb
            // animations are listed for all eight fighters, indices 0..7.
            String[] tempCardResources = {
                "/f" + currentFighterIndex + "a.png",
                "/f" + currentFighterIndex + "b.png",
                "/f" + currentFighterIndex + "c.png",
                "/fighter0_launch.uif",
                "/fighter0_jet.uif",
                "/bomb0_expand.uif",
                "/fighter1_launch.uif",
                "/fighter1_jet.uif",
                "/bomb1_expand.uif",
                "/fighter2_launch.uif",
                "/fighter2_jet.uif",
                "/bomb2_expand.uif",
                "/fighter3_launch.uif",
                "/fighter3_jet.uif",
                "/bomb3_expand.uif",
                "/fighter4_launch.uif",
                "/fighter4_jet.uif",
                "/bomb4_expand.uif",
                "/fighter5_launch.uif",
                "/fighter5_jet.uif",
                "/bomb5_expand.uif",
                "/fighter6_launch.uif",
                "/fighter6_jet.uif",
                "/bomb6_expand.uif",
                "/fighter7_launch.uif",
                "/fighter7_jet.uif",
                "/bomb7_expand.uif",
            };
            
            uu.setupLoading(9, tempCardResources);
        } else if (progress > 2 && uu.isLoaded(9)) {
            loadFighterImages();
            // True only after the last group (9) has loaded and the fighter images are built.
            return true;
        }
        // Any other progress value, or a group still loading, keeps the caller polling.
        return false;
    }
    
    /**
     * Loads only the coin sounds and the bomb sound of the selected fighter; bomb sounds always
     * use slot 9, so a new selection overwrites the previous one.
     */
    public final void loadWavResource() {
        String sound = null;
        coinMultipleWavs.loadAllWavs("coin");
        
        // An index outside 0..7 loads no bomb sound and leaves slot 9 unchanged.
        switch (currentFighterIndex) {
            case 0:
                sound = "bomb_lightning";
                su.loadWav(sound, 9);
                break;
            case 1:
                sound = "bomb_thunderbolt";
                su.loadWav(sound, 9);
                break;
            case 2:
                sound = "bomb_firestorm";
                su.loadWav(sound, 9);
                
                sound = "firestorm_spread_s";
                su.loadWav(sound, 15);
                break;
            case 3:
                sound = "bomb_firetornado";
                su.loadWav(sound, 9);
                break;
            case 4:
                sound = "bomb_aurora";
                su.loadWav(sound, 9);
                break;
            case 5:
                sound = "bomb_void";
                su.loadWav(sound, 9);
                
                sound = "void_laser_s";
                su.loadWav(sound, 11);
                
                sound = "void_spread_s";
                su.loadWav(sound, 10);
                
                // Fighter 5 alone loads funnelSMultipleWavs; loadResource never releases it,
                // unlike funnelMultipleWavs.
                funnelSMultipleWavs.loadAllWavs("void_funnel_s");
                
                break;
            case 6:
                sound = "bomb_desert";
                su.loadWav(sound, 9);
                break;
            case 7:
                sound = "bomb_tempest";
                su.loadWav(sound, 9);
                break;
        }
        
    }
    
    /**
     * Reports the death together with the fighter index and the stage reached in the current
     * chapter.
     */
    public final void logFighterDead() {
        menu.logEventForJalvatia("Fighter Dead", "Fighter Index", currentFighterIndex, "Stage", stages[chapterIndex]);
        
    }
    
}
