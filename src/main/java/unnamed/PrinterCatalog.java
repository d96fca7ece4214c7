/*
 * Holds one catalog of printer model names with group numbers, paper sizes and margin rules, built
 * when the class loads. getModelGroup maps a model name to its group. getPrintableWidth and
 * getPrintableHeight map a paper code to a paper type, find that size and add one margin offset.
 * addModels fills all three lists, and no method shown here changes them afterwards.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * プリンタのカタログ
 *
 */
public final class PrinterCatalog {
    /**
     * Assigned by the static block at class initialization; getInstance only returns it.
     */
    static PrinterCatalog INSTANCE;
    
    /**
     * Searched in insertion order by getModelGroup, so the first entry whose name matches decides
     * the group.
     */
    List<PrinterModel> models;
    /**
     * Holds type 0 and type 1, each found by a linear scan.
     */
    List<CatalogPaperSize> paperSizes;
    /**
     * Two rules per side, one adjusted and one not; the printable-size methods read only the first
     * unadjusted side 0 rule.
     */
    List<MarginRule> marginRules;
    
    private PrinterCatalog() {
        this.models = new ArrayList<PrinterModel>();
        this.paperSizes = new ArrayList<CatalogPaperSize>();
        this.marginRules = new ArrayList<MarginRule>();
        // The lists must exist before this call because addModels adds to them directly.
        addModels();
    }
    
    static {
        // Class initialization runs once and the JVM serializes it, so every caller shares this
        // instance.
        INSTANCE = new PrinterCatalog();
    }
    
    public static PrinterCatalog getInstance() {
        return INSTANCE;
    }
    
    
    
    /**
     * Each model pairs a name with a group; groups 0, 2, 3 and 4 appear. One name is entered twice
     * with group 2 both times, and lookup returns the first.
     */
    private void addModels() {
        models.add(new PrinterModel(this, "Brother MFC-J6910CDW", 2));
        
        models.add(new PrinterModel(this, "Brother DCP-535CN", 0));
        models.add(new PrinterModel(this, "Brother DCP-585CW", 0));
        models.add(new PrinterModel(this, "Brother MFC-490CN", 0));
        models.add(new PrinterModel(this, "Brother MFC-490CW", 0));
        models.add(new PrinterModel(this, "Brother MFC-790CW", 0));
        models.add(new PrinterModel(this, "Brother MFC-930CDN", 0));
        models.add(new PrinterModel(this, "Brother MFC-990CW", 0));
        models.add(new PrinterModel(this, "Brother DCP-6690CW", 0));
        models.add(new PrinterModel(this, "Brother MFC-5890CN", 0));
        models.add(new PrinterModel(this, "Brother MFC-6490CN", 0));
        models.add(new PrinterModel(this, "Brother MFC-6490CW", 0));
        models.add(new PrinterModel(this, "Brother MFC-6890CDW", 0));
        models.add(new PrinterModel(this, "Brother MFC-6890CN", 0));
        models.add(new PrinterModel(this, "Brother MFC-5490CN", 0));
        
        models.add(new PrinterModel(this, "Brother MFC-5895CW", 0));
        
        
        models.add(new PrinterModel(this, "Brother DCP-365CN", 0));
        models.add(new PrinterModel(this, "Brother DCP-373CW", 0));
        models.add(new PrinterModel(this, "Brother DCP-375CW", 0));
        models.add(new PrinterModel(this, "Brother DCP-377CW", 0));
        models.add(new PrinterModel(this, "Brother DCP-390CN", 0));
        models.add(new PrinterModel(this, "Brother DCP-391CN", 0));
        models.add(new PrinterModel(this, "Brother DCP-395CN", 0));
        models.add(new PrinterModel(this, "Brother DCP-593CW", 0));
        models.add(new PrinterModel(this, "Brother DCP-595CN", 0));
        models.add(new PrinterModel(this, "Brother DCP-595CW", 0));
        models.add(new PrinterModel(this, "Brother DCP-597CW", 0));
        models.add(new PrinterModel(this, "Brother MFC-253CW", 0));
        models.add(new PrinterModel(this, "Brother MFC-255CW", 0));
        models.add(new PrinterModel(this, "Brother MFC-257CW", 0));
        models.add(new PrinterModel(this, "Brother MFC-295CN", 0));
        models.add(new PrinterModel(this, "Brother MFC-495CN", 0));
        models.add(new PrinterModel(this, "Brother MFC-495CW", 0));
        models.add(new PrinterModel(this, "Brother MFC-695CDN", 0));
        models.add(new PrinterModel(this, "Brother MFC-795CW", 0));
        models.add(new PrinterModel(this, "Brother MFC-935CDN", 0));
        models.add(new PrinterModel(this, "Brother MFC-J950DN", 0));
        models.add(new PrinterModel(this, "Brother DCP-J315W", 0));
        models.add(new PrinterModel(this, "Brother DCP-J515N", 0));
        models.add(new PrinterModel(this, "Brother DCP-J515W", 0));
        models.add(new PrinterModel(this, "Brother DCP-J715N", 0));
        models.add(new PrinterModel(this, "Brother DCP-J715W", 0));
        models.add(new PrinterModel(this, "Brother MFC-J265W", 0));
        models.add(new PrinterModel(this, "Brother MFC-J270W", 0));
        models.add(new PrinterModel(this, "Brother MFC-J410W", 0));
        models.add(new PrinterModel(this, "Brother MFC-J415W", 0));
        models.add(new PrinterModel(this, "Brother MFC-J615N", 0));
        models.add(new PrinterModel(this, "Brother MFC-J615W", 0));
        models.add(new PrinterModel(this, "Brother MFC-J630W", 0));
        models.add(new PrinterModel(this, "Brother MFC-J850DN", 0));
        models.add(new PrinterModel(this, "Brother MFC-J855DN", 0));
        
        models.add(new PrinterModel(this, "Brother DCP-J140W", 0));
        
        
        
        
        models.add(new PrinterModel(this, "Brother MFC-J6310W", 2));
        
        models.add(new PrinterModel(this, "Brother MFC-J6510DW", 2));
        models.add(new PrinterModel(this, "Brother MFC-J6710DW", 2));
        models.add(new PrinterModel(this, "Brother MFC-J6710CDW", 2));
        models.add(new PrinterModel(this, "Brother MFC-J6910DW", 2));
        models.add(new PrinterModel(this, "Brother MFC-J6910CDW", 2));
        
        models.add(new PrinterModel(this, "Brother MFC-J5910DW", 2));
        models.add(new PrinterModel(this, "Brother MFC-J5910CDW", 2));
        
        
        
        models.add(new PrinterModel(this, "Brother DCP-J525N", 3));
        models.add(new PrinterModel(this, "Brother DCP-J525W", 3));
        models.add(new PrinterModel(this, "Brother DCP-J725N", 3));
        models.add(new PrinterModel(this, "Brother DCP-J725DW", 3));
        models.add(new PrinterModel(this, "Brother DCP-J925N", 3));
        models.add(new PrinterModel(this, "Brother DCP-J925DW", 3));
        
        models.add(new PrinterModel(this, "Brother MFC-J280W", 3));
        models.add(new PrinterModel(this, "Brother MFC-J430W", 3));
        models.add(new PrinterModel(this, "Brother MFC-J625DW", 3));
        models.add(new PrinterModel(this, "Brother MFC-J635DW", 3));
        models.add(new PrinterModel(this, "Brother MFC-J705D", 3));
        models.add(new PrinterModel(this, "Brother MFC-J810DN", 3));
        models.add(new PrinterModel(this, "Brother MFC-J825N", 3));
        models.add(new PrinterModel(this, "Brother MFC-J825DW", 3));
        models.add(new PrinterModel(this, "Brother MFC-J860DN", 3));
        models.add(new PrinterModel(this, "Brother MFC-J955DN", 3));
        
        
        models.add(new PrinterModel(this, "Brother MFC-J275W", 3));
        models.add(new PrinterModel(this, "Brother MFC-J425W", 3));
        models.add(new PrinterModel(this, "Brother MFC-J432W", 3));
        models.add(new PrinterModel(this, "Brother MFC-J435W", 3));
        models.add(new PrinterModel(this, "Brother MFC-J835DW", 3));
        
        
        
        models.add(new PrinterModel(this, "Brother DCP-J540N", 3));
        models.add(new PrinterModel(this, "Brother DCP-J740N", 3));
        models.add(new PrinterModel(this, "Brother MFC-J840N", 3));
        models.add(new PrinterModel(this, "Brother DCP-J940N", 3));
        models.add(new PrinterModel(this, "Brother MFC-J960DN", 3));
        
        models.add(new PrinterModel(this, "Brother DCP-J4110DW", 4));
        models.add(new PrinterModel(this, "Brother DCP-J4210N", 4));
        models.add(new PrinterModel(this, "Brother DCP-J4215N", 4));
        
        models.add(new PrinterModel(this, "Brother MFC-J4310DW", 4));
        models.add(new PrinterModel(this, "Brother MFC-J4305DW", 4));
        models.add(new PrinterModel(this, "Brother MFC-J4315DW", 4));
        models.add(new PrinterModel(this, "Brother MFC-J4410DW", 4));
        models.add(new PrinterModel(this, "Brother MFC-J4405DW", 4));
        models.add(new PrinterModel(this, "Brother MFC-J4415DW", 4));
        models.add(new PrinterModel(this, "Brother MFC-J4510DW", 4));
        models.add(new PrinterModel(this, "Brother MFC-J4505DW", 4));
        models.add(new PrinterModel(this, "Brother MFC-J4515DW", 4));
        models.add(new PrinterModel(this, "Brother MFC-J4510N", 4));
        models.add(new PrinterModel(this, "Brother MFC-J4610DW", 4));
        models.add(new PrinterModel(this, "Brother MFC-J4605DW", 4));
        models.add(new PrinterModel(this, "Brother MFC-J4615DW", 4));
        models.add(new PrinterModel(this, "Brother MFC-J4710DW", 4));
        models.add(new PrinterModel(this, "Brother MFC-J4810DN", 4));
        
        models.add(new PrinterModel(this, "Brother MFC-J4910CDW", 4));
        
        models.add(new PrinterModel(this, "Brother MFC-J2310", 4));
        models.add(new PrinterModel(this, "Brother MFC-J2510", 4));
        
        
        // Type 0 is chosen for paper code 1 and type 1 for every other code.
        paperSizes.add(new CatalogPaperSize(this, 0, 8.5, 11.0));  // Letter
        paperSizes.add(new CatalogPaperSize(this, 1, 8.2677, 11.6929));  // A4
        
        
        marginRules.add(new MarginRule(this, 0, true, 0.2));
        marginRules.add(new MarginRule(this, 0, false, -0.23622));
        
        
        // No method here reads the side 1 rules.
        marginRules.add(new MarginRule(this, 1, true, 0.3));
        marginRules.add(new MarginRule(this, 1, false, -0.33622));
    }
    
    
    
    
    
    
    /**
     * 
     * @param modelName
     * @return モデルグループ (未登録なら -1)
     */
    public final int getModelGroup(String modelName) {
        // Exact, case-sensitive match; a null argument matches nothing and gives -1.
        for(PrinterModel model : models) {
            if (model.modelName.equals(modelName)) {
                return model.modelGroup;
            }
        }
        return -1;
    }
    
    
    
    
    
    
    
    
    /**
     * @param paperCode 用紙コード
     * @return 選択された用紙タイプに対する印字可能幅
     */
    public final double getPrintableWidth(int paperCode) {
        CatalogPaperSize paper = null;
        
        int paperType;
        // Only code 1 selects type 0; every other value, including unknown or negative codes,
        // selects type 1.
        switch(paperCode) {
        case 1:
            paperType = 0;
            break;
        default:
            paperType = 1;
            break;
        }
        
        // paperSize取得
        for(CatalogPaperSize rule : this.paperSizes) {
            if (rule.paperType == paperType) {
                paper = rule;
                break;
            }
        }
        
        if (paper != null) {
            // 余白補正 (side 0 の未調整ルール)
            MarginRule margine = null;
            // Side 1 rules and the adjusted side 0 rule are skipped, so the offset applied is
            // -0.23622.
            for(MarginRule rule : this.marginRules) {
                if (rule.side != 0) {
                    continue;
                }
                if (rule.isAdjusted == false) {
                    margine = rule;
                    break;
                }
            }
            
            // Margine
            double width = 0.0;
            if (margine != null) {
                // Code 1 gives 8.5 - 0.23622 = 8.26378; any other code gives 8.2677 - 0.23622 =
                // 8.03148.
                width = paper.width + margine.offset;
            }
            
            // Returns 0.0 if no margin rule matched, even though a paper was found.
            return width;
        }

        // 0.0 when no paper size has the chosen type.
        return 0.0;
    }
    
    
    /**
     * @param paperCode 用紙コード
     * @return 選択された用紙タイプに対する印字可能高さ
     */
    public final double getPrintableHeight(int paperCode) {
        CatalogPaperSize paper = null;
        
        int paperType;
        // Uses the same code mapping as getPrintableWidth: 1 selects type 0, anything else type 1.
        switch(paperCode) {
        case 1:
            paperType = 0;
            break;
        default:
            paperType = 1;
            break;
        }
        
        // paperSize取得
        for(CatalogPaperSize rule : this.paperSizes) {
            if (rule.paperType == paperType) {
                paper = rule;
                break;
            }
        }
        
        if (paper != null) {
            // 余白補正 (side 0 の未調整ルール)
            MarginRule margin = null;
            // Uses the same side 0 unadjusted rule as the width, so both dimensions change by the
            // same offset.
            for(MarginRule rule : this.marginRules) {
                if (rule.side != 0) {
                    continue;
                }
                if (rule.isAdjusted == false) {
                    margin = rule;
                    break;
                }
            }
            
            // Margine
            double height = 0.0;
            if (margin != null) {
                // Code 1 gives 11.0 - 0.23622 = 10.76378; other codes give 11.6929 - 0.23622 =
                // 11.45668.
                height = paper.height + margin.offset;
            }
            
            return height;
        }
        return 0.0;
    }
}
