package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SpringAnimator implements SpringListener {

  private static final int MAIN_STIFFNESS = 40;
  private static final int MAIN_DAMPING = 6;
  private static final int ATTACHMENT_STIFFNESS = 70;
  private static final int ATTACHMENT_DAMPING = 10;
  
  private static final Logger4 LOGGER = Logger4.getInstance();
  
  private static int springCount = 0;

  private final SpringParams mainSpring;
  private final SpringParams attachmentSpring;

  private final SpringFactory springSystem = SpringFactory.create();
  private final CopyOnWriteArrayList<SpringListener> listeners = new CopyOnWriteArrayList<SpringListener>();
  private final CopyOnWriteArrayList<Event> chain = new CopyOnWriteArrayList<>();

  private int currentIndex = -1;

  /**
   * Create a SpringAnimator with the default attachment and main springs.
   */
  public static SpringAnimator create() {
    return new SpringAnimator();
  }
  
  public static SpringAnimator create(int mainStiffness, int mainDamping, int attachmentStiffness, int attachmentDamping) {
    return new SpringAnimator(mainStiffness, mainDamping, attachmentStiffness, attachmentDamping);
  }

  private SpringAnimator(int mainStiffness, int mainDamping, int attachmentStiffness, int attachmentDamping) {
    mainSpring = SpringParams.create(mainStiffness, mainDamping);
    attachmentSpring = SpringParams.create(attachmentStiffness, attachmentDamping);
    LOGGER.register(mainSpring, "main spring " + springCount++);
    LOGGER.register(attachmentSpring, "attachment spring " + springCount++);
  }
  
  private SpringAnimator() {
    this(MAIN_STIFFNESS, MAIN_DAMPING, ATTACHMENT_STIFFNESS, ATTACHMENT_DAMPING);
  }

  /** Return a reference to the main spring. */
  public SpringParams getMainSpring() {
    return mainSpring;
  }

  /** Return a reference to the shared attachment spring. */
  public SpringParams getAttachmentSpring() {
    return attachmentSpring;
  }

  public SpringAnimator addListener(SpringListener listener) {
    Event event = springSystem.createSpring().addListener(this).setParams(attachmentSpring);
    chain.add(event);
    listeners.add(listener);
    return this;
  }

  /**
   * Set the index position that should be driven by the primary spring.
   * @param currentIndex id of the spring to animate
   */
  public SpringAnimator setCurrentIndex(int currentIndex) {
    this.currentIndex = currentIndex;
    Event spring = currentIndex >= 0 && currentIndex < chain.size() ? chain.get(this.currentIndex) : null;
    if(spring == null) {
      return null;
    }
    for (Event s : springSystem.getAllSprings()) {
      s.setParams(attachmentSpring);
    }
    getCurrentSpring().setParams(mainSpring);
    return this;
  }

  public Event getCurrentSpring() {
    return chain.get(currentIndex);
  }

  public List<Event> getSprings() {
    return chain;
  }
  
  // called on spring destroy; hands this spring's value to the springs above and below it
  // and notifies its listener
  @Override
  public void onDestroy(Event spring) {
    int index = chain.indexOf(spring);
    SpringListener listener = listeners.get(index);
    int lowerAnimatorIndex = -1;
    int upperAnimatorIndex = -1;
    if(index == currentIndex) {
      lowerAnimatorIndex = index - 1;
      upperAnimatorIndex = index + 1;
    } else if(index < currentIndex) {
      lowerAnimatorIndex = index - 1;
    } else if(index > currentIndex) {
      upperAnimatorIndex = index + 1;
    }

    if(upperAnimatorIndex > -1 && upperAnimatorIndex < chain.size()) {
      chain.get(upperAnimatorIndex).setTargetValue(spring.getValue());
    }
    if(lowerAnimatorIndex > -1 && lowerAnimatorIndex < chain.size()) {
      chain.get(lowerAnimatorIndex).setTargetValue(spring.getValue());
    }
    listener.onDestroy(spring);
  }

  @Override
  public void onPause(Event spring) {
    int index = chain.indexOf(spring);
    SpringListener listener = listeners.get(index);
    listener.onPause(spring);
  }

  @Override
  public void onResume(Event spring) {
    int index = chain.indexOf(spring);
    SpringListener listener = listeners.get(index);
    listener.onResume(spring);
  }

  @Override
  public void onStop(Event spring) {
    int index = chain.indexOf(spring);
    SpringListener listener = listeners.get(index);
    listener.onStop(spring);
  }
}
