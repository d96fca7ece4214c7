package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class IgnoredErrors
  extends XmlElement2
{
  /**
   * Null until the first IgnoredError child arrives.
   */
  private List validations;
  
  public IgnoredErrors(int paramInt, ParseContext paramParseContext)
  {
    super(paramInt, paramParseContext);
  }
  
  /**
   * Id 1281 children are stored as IgnoredError, and id 1036 is consumed without storage. Both
   * skip super.attachChild.
   */
  @Override
  public final void attachChild(int paramInt, ParseContext paramParseContext, ElementHandler paramElementHandler)
  {
    IgnoredError localDataValidation2;
    switch (paramInt)
    {
    case 28: 
      switch (paramParseContext.getElementId())
      {
      case 1281: 
        localDataValidation2 = (IgnoredError)paramElementHandler;
        if (validations == null) {
          validations = new ArrayList();
        }
        validations.add(localDataValidation2);
        return;
      case 1036: 
        return;
      }
      break;
    }
    super.attachChild(paramInt, paramParseContext, paramElementHandler);
  }
}
