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
		// Moves to the next page; from the last one it jumps back to 0 without animation.
		if (owner.currentPage < owner.pageImages.length - 1) {
			owner.pager.setCurrentItem(++owner.currentPage);
		} else {
			owner.currentPage = 0;
			owner.pager.setCurrentItem(0, false);
		}
		
		// Reposted each run, so the loop continues until its callbacks are removed.
		owner.handler.postDelayed(this, owner.autoScrollDelay);
	}
}
