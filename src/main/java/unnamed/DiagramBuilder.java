/*
 * Turns a parsed diagram drawing into drawing items on a shared output context. The constructor
 * wires this object as the end-of-element listener for element 955 and parses the package part at
 * once, so all rendering happens during construction. On that element's end, a group is opened
 * from the layout margins, then background fill and outline shapes from the legend and title block
 * are drawn. Each shape child is then drawn with its text, and the group is closed. Items are
 * emitted as appendDrawingItem/appendEndDrawingItem pairs inside one
 * appendDrawingGroup/appendEndDrawingGroup bracket.
 */
package unnamed;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DiagramBuilder implements ElementListener
{
    /**
     * Source of margins, theme, style and the output context; read throughout onEnd.
     */
    private DiagramLayout data;
    private PackagePart context;
    /**
     * Taken from the layout's legend; when set, supplies the group's background fill.
     */
    private DiagramBackgroundElement slideMaster;
    /**
     * Taken from the layout's title block; when it has an effect container, supplies a group
     * outline.
     */
    private DiagramWholeElement slideLayout;

    /**
     * Every field must be assigned before parseSource runs, because the end callback fires during
     * that parse and reads them.
     */
    public DiagramBuilder(DiagramLayout diagramData, PackagePart contextPart)
    {
        this.data = diagramData;
        this.context = contextPart;
        
        slideMaster = diagramData.legend;
        slideLayout = diagramData.titleBlock;
        

        SaxContentHandler handler = new SaxContentHandler();
        handler.enableLenientMode();
        // Registers this object for the end of element 955; onStart is never registered here.
        handler.addEndHandler(this, 36, ParseContext.forElement(955));
    
        handler.parseSource(contextPart);
    }
    
    @Override
    public final void onStart(SaxContentHandler handler)
    {
        // Every start event falls to the default branch and is only logged at level 11.
        StackEntry stackEntry = handler.getAncestor();
        switch(stackEntry.identifier.getId()){
            default:
                DebugLog.log(11, "DiagramData: Unknown Element\n");
                break;
        }
    }
    
   @Override
   public final void onEnd(SaxContentHandler handler)
    {
        // The ancestor entry describes the element that has just ended, including the handler
        // built for it.
        StackEntry stackEntry = handler.getAncestor();
        switch(stackEntry.identifier.getId()){
            case 955:
                DiagramDrawingElement dataHandler = (DiagramDrawingElement)stackEntry.handler;
                // With no handler or no data model nothing is emitted at all, not even an empty
                // group.
                if(dataHandler!=null&&dataHandler.dataModel!=null){

                    {
                        ShapePainter parser;
                        ShapePainter parser2;
                        DiagramGroupShapeElement model = dataHandler.dataModel;
                        OfficeShape groupInfo = new OfficeShape();
                        
                        // With hasDrawing the margins are used as they are; otherwise each is cast
                        // to int and then divided by 635, truncating, e.g. 6349 gives 9. Right and
                        // bottom are left and top plus marginRight and marginBottom, so those two
                        // act as width and height: left 100 and marginRight 50 give right 150.
                        if(data.hasDrawing){
                            groupInfo.setLeft((int)data.marginLeft);
                            groupInfo.setTop((int)data.marginTop);
                            groupInfo.setRight((int)(groupInfo.getLeft(0) + data.marginRight));
                            groupInfo.setBottom((int)(groupInfo.getTop(0) + data.marginBottom));
                        }else{
                            groupInfo.setLeft((int)data.marginLeft/635);
                            groupInfo.setTop((int)data.marginTop/635);
                            groupInfo.setRight(groupInfo.getLeft(0) + (int)data.marginRight/635);
                            groupInfo.setBottom(groupInfo.getTop(0) + (int)data.marginBottom/635);
                        }
                        DrawingGroup group = new DrawingGroup(groupInfo);
                        
                        // The group carries its absolute bounds when appended, so the context
                        // places it at that position.
                        group.groupLeft   = groupInfo.getLeft(0);
                        group.groupTop    = groupInfo.getTop(0);
                        group.groupRight  = groupInfo.getRight(0);
                        group.groupBottom = groupInfo.getBottom(0);
                        data.context.appendDrawingGroup(group);
                        // After appending, the bounds are rebased to the origin using the
                        // context's result. For example, bounds [10, 20, 110, 70] become 0, 0,
                        // 100, 50. Everything drawn afterwards is offset by these zeros.
                        double[] imageBounds = group.getBounds();
                        group.groupLeft = 0;
                        group.groupTop = 0;
                        group.groupRight = (int) imageBounds[2] - (int)imageBounds[0];
                        group.groupBottom = (int)imageBounds[3]-(int)imageBounds[1];
                        group.resetScaleX();
                        group.resetScaleY();
                        
                        //render master & layout fills
                        if(slideMaster!=null || slideLayout!=null){

                            // The background painter works on its own shape, whose box is set to
                            // the rebased group bounds after init.
                            parser2 = new ShapePainter(data.context);
                            OfficeShape groupInfo2 = new OfficeShape();
                            parser2.init(this.context,groupInfo2,data.theme,data.style,data.axis,data.visible,data.frame);
                            groupInfo2.setLeft(group.groupLeft);
                            groupInfo2.setTop(group.groupTop);
                            groupInfo2.setRight(group.groupRight);
                            groupInfo2.setBottom(group.groupBottom);
                            
                            if(slideMaster!=null){
                                // A gradient is written into the background shape's fill style.
                                if(slideMaster.transform!=null)
                                    parser2.parseGradFill(slideMaster.transform, data.visible, data.axis, null, -1, groupInfo2.fillStyle);
                                // An image fill is drawn immediately through BlipImage when
                                // parsing produced image data, rather than being appended as a
                                // shape.
                                if(slideMaster.imageProperties!=null){
                                    groupInfo2.shapeType = 1;
                                    parser2.parseBlipFill(slideMaster.imageProperties, data.parentPart, true, false, false, null, groupInfo2.fillStyle, groupInfo2);
                                    if(groupInfo2.imageWriter!=null){
                                        BlipImage blip = new BlipImage(groupInfo2.imageWriter.rawData,data.context);
                                        blip.drawShape(groupInfo2,false);
                                    }
                                }
                                if(slideMaster.colorChoice!=null)
                                    parser2.applySolidFill(slideMaster.colorChoice, data.visible, data.axis, null, -1);
                                // The background shape has no outline whatever its fill.
                                groupInfo2.lineStyle.hidden = true;
                                // A filled rectangle is appended only for gradient or solid fills
                                // without an image, since the image case was already drawn.
                                if(slideMaster.imageProperties==null&&(slideMaster.colorChoice!=null||slideMaster.transform!=null)){
                                    groupInfo2.shapeType = 1;
                                    DrawingShape line = new DrawingShape(groupInfo2);
                                    data.context.appendDrawingItem(line);
                                    data.context.appendEndDrawingItem();
                                }
                            }
                            // The outline reuses the same background shape, so any fill set above
                            // stays on it. It is appended only if the parsed line style left the
                            // line visible.
                            if(slideLayout!=null&&slideLayout.effectContainer!=null){
                                parser2.parseLineProps(slideLayout.effectContainer,false,true,null,-1,groupInfo2.lineStyle);
                                if(!groupInfo2.lineStyle.hidden){
                                    groupInfo2.shapeType = 1;
                                    DrawingShape line = new DrawingShape(groupInfo2);
                                    data.context.appendDrawingItem(line);
                                    data.context.appendEndDrawingItem();
                                }
                            }
                        }
   
                        GroupShapePropertiesElement pictureSettingsHandler = model.pictureSettings;
                        ModelExtras modelExtras = model.extras;
                        ExtensionList extensionListHandler = model.extensionList;
                        
                        if(model.children!=null)
                        {
                            ShapeNode cnvPr;
                            // Children are handled by element type. Type 1202 is skipped, 2060 is
                            // drawn as a shape, and any other type is only logged.
                            for(XmlElement2 child:(ArrayList<XmlElement2>)model.children){
                                
                                switch(child.elementType.getId())
                                {
                                    case 1202:
                                    break;
                                    case 2060:
                                        cnvPr = (ShapeNode) child;
                                        // Each shape child gets a fresh painter and shape so no
                                        // style carries over from the previous child.
                                        parser = new ShapePainter(data.context);
                                        OfficeShape groupInfo3 = new OfficeShape();
                                        parser.init(this.context, groupInfo3, data.theme, data.style, data.axis, data.visible, data.frame);
                                        SchemeColor as = null;
                                        long drawingId;
                                        boolean r;
                                        if(cnvPr.nameInfo!=null&&cnvPr.nameInfo.identity!=null){
                                            drawingId = cnvPr.nameInfo.identity.shapeId;
                                            String idn = cnvPr.nameInfo.identity.shapeName;
                                        }
                                        if(cnvPr.textFrame!=null){
                                            parser.parseLineStyles(cnvPr.textFrame);
                                        }
                                        if(cnvPr.shapeProps!=null){

                                            // The result of parsing shape properties is kept in r;
                                            // it later marks a separately drawn text shape as
                                            // flagged.
                                            r = parser.parseShapeProps(cnvPr.shapeProps, this.context, false, null, null, 1, false, true);
                                            
                                            // The box is captured in raw units as position plus
                                            // width and height before conversion, for comparison
                                            // with the text anchor below.
                                            int lx = groupInfo3.getLeft(0);
                                            int ly = groupInfo3.getTop(0);
                                            int rx = groupInfo3.getRight(0) - groupInfo3.getLeft(0);
                                            int ry = groupInfo3.getBottom(0) - groupInfo3.getTop(0);
                                            //swap groupinfo boundary rect from group relative to slide relative
                                            groupInfo3.setLeft(group.groupLeft + (lx/635));
                                            groupInfo3.setTop (group.groupTop + (ly/635));
                                            groupInfo3.setRight(group.groupLeft + ((lx+rx)/635));
                                            groupInfo3.setBottom(group.groupTop + ((ly+ry)/635));
                                            
                                            // For custom geometry, the size is set to the
                                            // converted box and every value reference is divided
                                            // by 635. The exceptions are the entries at the
                                            // painter's lastIndex and firstIndex, which keep their
                                            // raw values.
                                            if(groupInfo3.geometry!=null&&groupInfo3.geometry.valueRefs!=null){
                                                groupInfo3.isCustomGeometry = true;
                                                groupInfo3.geometry.width  = groupInfo3.getRight(0) - groupInfo3.getLeft(0);
                                                groupInfo3.geometry.height = groupInfo3.getBottom(0) - groupInfo3.getTop(0);
                                                for(int i=0;i<groupInfo3.geometry.valueRefs.length;++i){
                                                    if(i ==parser.lastIndex || i ==parser.firstIndex)
                                                        continue;
                                                    groupInfo3.geometry.valueRefs[i] = groupInfo3.geometry.valueRefs[i]/635;
                                                }
                                            }
                                            groupInfo3.fillText = true;
                                            data.context.target.clipOutput = false;
                                            DrawingShape renderer = new DrawingShape(groupInfo3);
                                            // A shape without text content is appended and closed
                                            // on its own.
                                            if(cnvPr.drawContent==null){
                                                data.context.appendDrawingItem(renderer);
                                                data.context.appendEndDrawingItem();
                                            }else if(cnvPr.drawContent!=null&&cnvPr.anchorInfo!=null){
                                                if(data.dataLayout.dataModel.points!=null)
                                                    for(int k=0;k<data.dataLayout.dataModel.points.size();++k){
                                                        PresentationPointElement point = (PresentationPointElement)data.dataLayout.dataModel.points.get(k);
                                                        if(cnvPr.refId.equalsIgnoreCase(point.modelId)){
                                                            String data1 = point.connectionSite.siteId;
                                                            as = data.axisLayout.findTextColor(data1);
                                                            break;
                                                        }
                                                    }
                                                // A non-numeric offset throws NumberFormatException.
                                                int offsetX = Integer.parseInt(cnvPr.anchorInfo.offset.x);
                                                int offsetY = Integer.parseInt(cnvPr.anchorInfo.offset.y);
                                                // Extents are truncated to int so they can be
                                                // compared with the raw box.
                                                int extentX = (int)(cnvPr.anchorInfo.extent.width);
                                                int extentY = (int)(cnvPr.anchorInfo.extent.height);
                                                // When the anchor matches the shape's raw box
                                                // exactly, the text is drawn into the same renderer
                                                // instead of a separate shape.
                                                if(lx==offsetX
                                                        &&ly==offsetY
                                                        &&rx==extentX
                                                        &&ry == extentY){
                                                    // Vertical text is set for shapes whose type is not
                                                    // 1 and whose rotation shifted right by 16 is a
                                                    // multiple of 90; a rotation of 0 also qualifies.
                                                    if(groupInfo3.shapeType != 1&&(groupInfo3.rotation>>16)%90 == 0)
                                                        groupInfo3.verticalText = true;
                                                    parser.parseTextBody(cnvPr.drawContent,renderer,null,null,data.context, -1, null,false,null,null,1, -1,data.title, as);
                                                    // parseTextBody starts the item its text belongs to; it ends here.
                                                    data.context.appendEndDrawingItem();
                                                }else{
                                                    // When the anchor differs, the shape is closed
                                                    // first. A separate text-only shape is then built
                                                    // from the anchor box, converted the same way:
                                                    // offsetX 6350 with extentX 6350 gives left 10 and
                                                    // right 20.
                                                    data.context.appendDrawingItem(renderer);
                                                    data.context.appendEndDrawingItem();
                                                    OfficeShape txtGroupInfo3 = new OfficeShape();
                                                    txtGroupInfo3.setLeft(group.groupLeft + offsetX/635);
                                                    txtGroupInfo3.setTop(group.groupTop + offsetY/635);
                                                    txtGroupInfo3.setRight(group.groupLeft + (offsetX+extentX)/635);
                                                    txtGroupInfo3.setBottom(group.groupTop + (offsetY+extentY)/635);
                                                    
                                                    // The anchor rotation is divided by 60000 and
                                                    // shifted left by 16 to match the shape's rotation
                                                    // format. If the shape rotation equals that value,
                                                    // the text rotation becomes their difference, which
                                                    // is zero; otherwise it becomes their sum. For
                                                    // example, 5400000 gives 90, and 90 << 16 is
                                                    // 5898240.
                                                    if(cnvPr.anchorInfo.rotation!=null){
                                                        if(groupInfo3.rotation!=0){
                                                            if(groupInfo3.rotation==(cnvPr.anchorInfo.rotation/60000)<<16){
                                                                txtGroupInfo3.rotation = groupInfo3.rotation - ((cnvPr.anchorInfo.rotation/60000)<<16);
                                                            }else{
                                                                txtGroupInfo3.rotation = groupInfo3.rotation + ((cnvPr.anchorInfo.rotation/60000)<<16);
                                                            }
                                                        }else{
                                                            txtGroupInfo3.rotation = (cnvPr.anchorInfo.rotation/60000)<<16;
                                                        }
                                                    }
                                                    if(cnvPr.anchorInfo.flipH!=null)
                                                        txtGroupInfo3.flipH = cnvPr.anchorInfo.flipH;
                                                    if(cnvPr.anchorInfo.flipV!=null)
                                                        txtGroupInfo3.flipV = cnvPr.anchorInfo.flipV;
                                                    // The text shape copies the geometry but has no fill
                                                    // and a hidden line, so only its text is visible.
                                                    txtGroupInfo3.shapeType = groupInfo3.shapeType;
                                                    txtGroupInfo3.geometry = groupInfo3.geometry;
                                                    txtGroupInfo3.paintMode = groupInfo3.paintMode;
                                                    txtGroupInfo3.stretchMode = groupInfo3.stretchMode;
                                                    txtGroupInfo3.isCustomGeometry = true;
                                                    txtGroupInfo3.fillStyle.fillType = 0;
                                                    txtGroupInfo3.fillStyle.setFillEnabled(false);
                                                    txtGroupInfo3.lineStyle.hidden = true;
                                                    txtGroupInfo3.fillText = true;
                                                    data.context.target.clipOutput = false;
                                                    if(r)
                                                        txtGroupInfo3.flagged = true;
                                                    DrawingShape txtRenderer = new DrawingShape(txtGroupInfo3);
                                                    // Re-initialising the painter on the text shape
                                                    // sends text and line styles to it instead of to the
                                                    // already-closed shape.
                                                    parser.init(this.context, txtGroupInfo3, data.theme, data.style, data.axis, data.visible, data.frame);
                                                    if(cnvPr.textFrame!=null)
                                                        parser.parseLineStyles(cnvPr.textFrame);
                                                    parser.parseTextBody(cnvPr.drawContent,txtRenderer,null,null,data.context, -1, null,false,null,null,1, -1,data.title, as);
                                                    data.context.appendEndDrawingItem();
                                                }
                                            }
                                        }
                                    break;
                                    default:
                                        DebugLog.log(2, "ParseSlideMaster: Unknown Element\n");
                                    break;
                                }
                            }
                        }

                        // Closes the group opened above; this runs whenever a data model exists,
                        // even if it has no children.
                        data.context.appendEndDrawingGroup();
                        
                    }
                }
            break;
            default:
                DebugLog.log(11, "DiagramData: Unknown Element\n");
            break;
        }
    }
}
