package com.elrelor.education.fragment;

/**
 * Runs on the fragment's handler and reposts itself after every step.
 */
class AutoScrollTask implements Runnable {
	
	final ExperienceFragment owner;
	
	AutoScrollTask(ExperienceFragment frag) {
		owner = frag;
	}
	
	@Override
	public void run() {
		// Post-increment: the pager is moved to the old value. A run with currentPage 1 shows item
		// 1 and leaves currentPage at 2. At 4 it jumps back to 0 without animation.
		if (owner.currentPage < 4) {
			owner.pager.setCurrentItem(owner.currentPage++);
		} else {
			owner.currentPage = 0;
			owner.pager.setCurrentItem(0, false);
		}
		
		// Reposted each run, so the loop continues until its callbacks are removed.
		owner.handler.postDelayed(this, owner.autoScrollDelay);
	}
}
