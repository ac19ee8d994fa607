/*
 * Runnable task that clears expired block-break records from the game manager's BlockBreakManager.
 * It asks the manager whether each record has expired at one shared timestamp and removes every
 * record that has.
 */
package api.torvovan.itemdrop.builder.task;

import api.torvovan.itemdrop.builder.main.BlockBreak;

import com.torvovan.itemdrop.builder.handler.HandlerTask;
import com.torvovan.itemdrop.manager.game.BlockBreakManager;
import com.torvovan.itemdrop.manager.game.GameManager;
import com.torvovan.itemdrop.plugin.ItemDropPlugin;

import java.util.ArrayList;
import java.util.Collection;

public class TaskBlockBreak extends HandlerTask implements Runnable {

	public TaskBlockBreak(ItemDropPlugin plugin) {
		super(plugin);
	}

	public void run() {
		GameManager gameManager = plugin.getGameManager();
		BlockBreakManager blockBreakManager = gameManager.getBlockBreakManager();
		// One timestamp taken before the loop, so every record is judged against the same instant
		// even if the loop takes time.
		long now = System.currentTimeMillis();
	
		// The loop walks a copied list, so removeBlockBreak can change the manager's collection
		// without altering the collection being iterated.
		Collection<BlockBreak> blockBreaks  = new ArrayList<BlockBreak>(blockBreakManager.getBlockBreaks());
		
		for (BlockBreak blockBreak : blockBreaks) {
			if (blockBreak != null) {
				if (blockBreakManager.isBlockBreakExpired(blockBreak, now)) {
					blockBreakManager.removeBlockBreak(blockBreak);
				}
			}
		}
	}
}
