package unnamed;

import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Full-screen splash that stays up for about totalTime ms of frame budget, then hands control to
 * the MIDlet.
 */
public class SplashCanvas extends FullCanvas implements Runnable {


	 /** 渲染一帧的时间 */
    public int frameDelay = 50;
	
	/** 启动画面显示的总时长(毫秒) */
	public long totalTime = 2000;
	/**
	 * Counts frame budget, not wall-clock time.
	 */
	public long elapsed = 0;
	
    public static MIDlet midlet;
   
   
    /**
     * 获取当前的Displayable.
     */
    public static Displayable getCurrentDisplayable() {
        // Returns null when nothing is shown or the splash itself is current.
        return (Display.getDisplay(midlet).getCurrent() == null)
                ? null : (Display.getDisplay(midlet).getCurrent() instanceof SplashCanvas)
                ? null : Display.getDisplay(midlet).getCurrent();
    }
    
    public SplashCanvas(MIDlet midlet) {
    	// Static, so the most recently constructed splash decides which MIDlet
    	// getCurrentDisplayable uses.
    	SplashCanvas.midlet = midlet; 
    	loadImage();
    	Display.getDisplay(midlet).setCurrent(this);
    }

	public void start() {
		Thread t = new Thread(this);
		t.start();
	}

	// Thread implementation
	public void run() {
		// elapsed advances only while the canvas is shown, so time spent hidden does not count.
		while (elapsed <= totalTime) {
			// if current displayable, then animate
			if (this.isShown()) {
				long start = System.currentTimeMillis();
				// call our logic update function, and repaint
				update();
				this.repaint();
				this.serviceRepaints();

				// need to determine how long to sleep after updating
				int duration = (int) (System.currentTimeMillis() - start);
				if (duration < frameDelay) {
					// short frame, so sleep until next update
					try {
						Thread.sleep(frameDelay - duration);
					} catch (Exception e) {
					}
					// Adds the sleep length: a 20 ms frame adds 30. Over-budget frames add the
					// full 50, so roughly 40 frames cover 2000.
					elapsed += (frameDelay - duration);
				} else {
					// uh oh, over budget
					elapsed += frameDelay;
				}
			} else {
				// Yields while hidden, so the JIT cannot hoist isShown out of this loop and
				// the splash is seen once the display shows it.
				Thread.yield();
			}
		}
		
		// do any finishing stuff you like
		onFinish();
		// switch to main menu canvas.
		try {
			// Any failure in the hand-off is swallowed.
			notifyMidlet();
		} catch (Exception ex) {
		}
	}
	
    private Image splashImage; 

    private void onFinish() {
    }
    
    public void loadImage() {
        try {
            // 加载图像
            splashImage = Image.createImage("/minisoyo.png");
		} catch (Exception e) {
		}
    }

    public void update() {
    }

    public void notifyMidlet() throws Exception{
    	
   	 ((DeathChase_N60)midlet).registerMidlet();
   	 ((DeathChase_N60)midlet).showMenu();
    }
    
    protected void paint(Graphics g) {
    	
    	g.setColor(0x0000000);
        g.fillRect(0, 0, getWidth(), getHeight());

        g.setColor(0xFFFFFF);

    /// 绘制图像
        if (splashImage != null) {
            g.drawImage(splashImage, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
    }
}
